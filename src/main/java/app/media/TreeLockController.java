/*
 * Moves a tree view's biometric lock overlay between the states kept in lockState. updateState
 * picks the state: 1 while screenOff is set, 0 otherwise. applyLockState renders it. With
 * transparentMode on and an overlay present, state 0 sets the overlay's alpha to 0 and state 2
 * fades it to 1 over 200 ms. State 1 unlocks by showing the main layout, fading the bottom layout
 * out over 500 ms, notifying the ListenerRegistry and dropping the overlay. ScreenOffReceiver
 * calls updateState when the screen turns off.
 */
package app.media;

import app.ui.ActionRunnable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.TreeView;
import com.evbetro.bllocjavatree.ui.biometriclock.BiometricLockView;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;

import app.util.listeners.ListenerRegistry;

public final class TreeLockController {
    public Context context;

    public TreeView treeView;
    public Handler handler;

    public TreeViewSettings settings;
    public ScreenOffReceiver screenOffReceiver;
    /**
     * 0, 1 and 2 are the values applyLockState handles; any other value makes it return without
     * changes.
     */
    public int lockState;
    public boolean screenOff;
    public boolean lockEnabled;
    public boolean transparentMode;
    public final class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears screenOff before calling updateState, so from here updateState never takes
            // the state-1 branch and ends on state 0, unless its preference check returns first.
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                TreeLockController.this.screenOff = false;
                TreeLockController.this.updateState();
            }
        }
    }

    public final void applyLockState() {
        int state = this.lockState;
        TreeView tree = this.treeView;
        if (state == 0) {
            if (!this.transparentMode || tree.biometricLockView == null) {
                tree.getClass();
                BiometricLockView view = new BiometricLockView(tree.getContext());
                LayoutInflater.from(view.getContext()).inflate(R.layout.biometric_lock_screen, view);
                view.animationView = view.findViewById(R.id.lottie_animation);
                tree.biometricLockView = view;
                throw null;
            }
            tree.biometricLockView.setAlpha(0.0F);
            return;
        } else if (state != 1) {
            if (state != 2) {
                return;
            }
            if (!this.transparentMode || tree.biometricLockView == null) {
                tree.getClass();
                BiometricLockView view = new BiometricLockView(tree.getContext());
                LayoutInflater.from(view.getContext()).inflate(R.layout.biometric_lock_screen, view);
                view.animationView = view.findViewById(R.id.lottie_animation);
                tree.biometricLockView = view;
                throw null;
            }
            tree.biometricLockView.animate().alpha(1.0F).setDuration(200L);
            return;
        } else {
            // In the unlock path, the screen receiver leaves transparent mode and the main layout
            // is made fully visible before the bottom layout fades out.
            tree.screenReceiver.transparentMode = false;
            tree.mainLayout.setVisibility(View.VISIBLE);
            tree.mainLayout.setAlpha(1.0F);
            tree.bottomLayout.animate().alpha(0.0F).setDuration(500L).withEndAction(new ActionRunnable(tree, 7)).start();
            ListenerRegistry.getInstance().notifyChanged(true);
            tree.biometricLockView = null;
        }
    }

    public final void updateState() {
        // While in state 1, nothing changes unless "preference_tree_lock_enabled" is true; it
        // defaults to false when unset.
        if (this.lockState == 1 && !this.settings.preferences.getBoolean("preference_tree_lock_enabled", false)) {
            return;
        }
        boolean wasScreenOff = this.screenOff;
        if (wasScreenOff) {
            this.lockState = 1;
            applyLockState();
            return;
        }
        if (this.lockEnabled) {
            this.lockState = 0;
        } else {
            this.lockState = 0;
        }
        applyLockState();
    }
}

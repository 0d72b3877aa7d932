/*
 * Settings row that shows Telegram login state on a switch, which starts out disabled. On attach
 * it fetches the shared client, connects, syncs the switch once and registers a listener that
 * calls updateStatus whenever auth changes. On detach it syncs again, unregisters the listener,
 * and closes the connection if the status is UNKNOWN or LOGGED_OUT. updateStatus reads a state
 * snapshot and posts any switch change to the view's message queue.
 */
package com.evbetro.bllocjavatree.ui.settings;

import app.telegram.TelegramClient;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus;
import com.evbetro.uicomponents.old.EvbetroSwitch;

public class TelegramSettingView extends LinearLayout {

    public TelegramClient telegramManager;
    public final EvbetroSwitch statusSwitch;

    /**
     * Held in a final field so that the instance added on attach is the same one removed on
     * detach.
     */
    public final TelegramClient.AuthListener statusListener = () -> updateStatus();

    public TelegramSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.setting_telegram, this, /* attachToRoot= */ true);

        statusSwitch = findViewById(R.id.telegram_switch);
        statusSwitch.setEnabled(false);
    }

    /**
     * Starts as null, so the first updateStatus call never takes the early return.
     */
    public String lastStatus = null;

    public final void updateStatus() {
        TelegramClient.StateSnapshot state = telegramManager.getState();

        // Skip a repeated logged-in update
        if (lastStatus == "USER_LOGGED_IN" && lastStatus == state.state) {
            Log.d("TelegramSettingView", "updateStatus: REPEATED");
            return;
        }

        // Recorded before the switch on the new state, so the next call compares against this
        // value.
        lastStatus = state.state;

        switch (state.state) {
            case "USER_LOGGED_IN": {
                // post runs the change on the view's UI thread no matter which thread called
                // updateStatus.
                post(() -> {
                    statusSwitch.setEnabled(true);
                });

                break;
            }
            // Any state other than these two leaves the switch as it is.
            case "USER_LOGGED_OUT": {
                post(() -> {
                    statusSwitch.setEnabled(false);
                });
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        telegramManager = TelegramClient.getInstance(getContext());
        // Connects before the first updateStatus so that getState reads from a live client.
        telegramManager.connect2();
        updateStatus();
        // The listener is added only after the first sync, so that first state is applied by the
        // direct call.
        telegramManager.listeners.add(statusListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        telegramManager = TelegramClient.getInstance(getContext());
        updateStatus();
        telegramManager.listeners.remove(statusListener);

        TelegramStatus status = telegramManager.getStatus();

        // A logged-in client keeps its connection after detach; only UNKNOWN or LOGGED_OUT closes
        // it.
        switch (status) {
            case UNKNOWN:
            case LOGGED_OUT: {
                telegramManager.close2();
            }
        }
    }
}

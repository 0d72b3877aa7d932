/*
 * Adapts a Runnable to View.OnClickListener: each click calls run on the stored action and makes
 * no use of the clicked view.
 */
package ui.clicks;

import android.view.View;
import com.evbetro.kotlintree.ui.views.MultiUseButton;

public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onClick(View view) {
        int state = MultiUseButton.buttonState;
        this.action.run();
    }
}

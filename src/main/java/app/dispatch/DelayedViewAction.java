/*
 * Runnable whose action selects the work. Action 0 runs the onClose callback of the view, which
 * must then be an AutoResponderListView. Any other value asks the input method manager to show the
 * soft keyboard for the view with flag 1 (SHOW_IMPLICIT).
 */
package app.dispatch;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DelayedViewAction implements Runnable {
    public final int action;
    public final View view;

    public DelayedViewAction(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((AutoResponderListView) this.view).onClose.run();
                return;
            default:
                {
                    View view = this.view;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                    return;
                }
        }
    }
}

/*
 * Click handler installed on addTagLayout by updateViewsMultiple; it runs the menu's onFinished
 * only when it is set.
 */
package app.callbacks;

import android.view.View;

public final class DoneCallbackClickListener implements View.OnClickListener {
    public final ChooseTagsMenu menu;

    public DoneCallbackClickListener(ChooseTagsMenu chooseTagsMenu) {
        this.menu = chooseTagsMenu;
    }

    @Override
    public final void onClick(View view) {
        Runnable runnable = this.menu.onFinished;
        if (runnable != null) {
            runnable.run();
        }
    }
}

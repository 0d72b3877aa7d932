/*
 * PopulateTagsRunnable installs this on addTagLayout. A click runs the menu's onFinished if it is
 * set, reading the field at click time.
 */
package app.callbacks;

import android.view.View;

public final class ClearCallbackClickListener implements View.OnClickListener {
    public final ChooseTagsMenu menu;

    public ClearCallbackClickListener(ChooseTagsMenu chooseTagsMenu) {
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

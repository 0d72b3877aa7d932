/*
 * Runnable that shows a short tag-already-exists toast in the menu's context; TagAddTask posts it
 * to the main thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.evbetro.bllocjavatree.R;

public final class ExistingTagToast implements Runnable {

    public final TagMenuView menu;

    @Override
    public final void run() {
        Toast.makeText(this.menu.getContext(), R.string.tagAlreadyExists, Toast.LENGTH_SHORT).show();
    }

    public ExistingTagToast(TagMenuView v) {
        this.menu = v;
    }
}

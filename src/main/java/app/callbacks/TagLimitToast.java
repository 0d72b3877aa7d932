/*
 * Runnable that shows a long toast from the reachedMaxTagsNumber format string filled with 5, the
 * limit that TagAddTask checks against tagCount.
 */
package app.callbacks;

import android.widget.Toast;

import com.evbetro.bllocjavatree.R;

public final class TagLimitToast implements Runnable {

    public final TagMenuView menu;

    @Override
    public final void run() {
        TagMenuView tagMenuView = this.menu;
        Toast.makeText(tagMenuView.getContext(), String.format(tagMenuView.getContext().getString(R.string.reachedMaxTagsNumber), 5), Toast.LENGTH_LONG).show();
    }

    public TagLimitToast(TagMenuView v) {
        this.menu = v;
    }
}

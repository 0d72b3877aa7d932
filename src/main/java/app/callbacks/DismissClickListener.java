/*
 * Click listener that runs the TagMenuView's onDismiss action if one is set and does nothing when
 * it is null.
 */
package app.callbacks;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final TagMenuView menu;

    @Override
    public final void onClick(View view) {
        if (this.menu.onDismiss != null) {
            this.menu.onDismiss.run();
        }
    }

    public DismissClickListener(TagMenuView v) {
        this.menu = v;
    }
}

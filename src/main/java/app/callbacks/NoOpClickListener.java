/*
 * Click listener with an empty onClick; TagListUpdater sets it on the menu's editor container.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}

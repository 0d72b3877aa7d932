/*
 * Does nothing on click; PopulateTagsRunnable sets it on cancelLayout.
 */
package app.callbacks;

import android.view.View;

public final class EmptyTagsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}

/*
 * Does nothing on click; updateViewsMultiple sets it on cancelLayout.
 */
package app.callbacks;

import android.view.View;

public final class EmptyChooseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}

/*
 * Click listener with an empty onClick, so clicks on its view have no effect.
 */
package app.callbacks;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}

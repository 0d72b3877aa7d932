/*
 * Does nothing on click; setConversations sets it on cancelLayout.
 */
package app.callbacks;

import android.view.View;

public final class EmptyMergeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}

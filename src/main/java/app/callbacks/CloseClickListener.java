/*
 * Click listener that calls notifyDone on its MergeConversationsView, whichever view was clicked.
 */
package app.callbacks;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener
{
    public final MergeConversationsView view;

    public CloseClickListener(MergeConversationsView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.notifyDone();
    }
}

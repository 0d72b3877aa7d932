/*
 * Runnable that hides a MergeConversationsView's merge button and turns its secondary button into
 * a Continue button. That button runs ShowTagPanel with the same tag id. The button row then fades
 * back in over 200 ms.
 */
package app.callbacks;

import android.view.View;

import com.evbetro.bllocjavatree.R;

public final class HideProgressRunnable implements Runnable {

    public final MergeConversationsView view;
    public final long tagId;

    @Override
    public final void run() {
        this.view.mergeButton.setVisibility(View.GONE);
        this.view.secondaryButton.configure(R.string.genericButtonContinue, 3, new ShowTagPanel(
                view,
                tagId
        ));
        this.view.buttonsLayout.animate().alpha(1.0f).setDuration(200);
    }

    public HideProgressRunnable(MergeConversationsView v, long tagId) {
        this.view = v;
        this.tagId = tagId;
    }
}

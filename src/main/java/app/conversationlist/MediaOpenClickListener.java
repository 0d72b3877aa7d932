/*
 * Opens MediaActivity for a tapped row image, passing the bound message's media object under the
 * extra 'intent_extra_media'.
 */
package app.conversationlist;

import android.content.Intent;
import android.view.View;

import com.evbetro.bllocjavatree.ui.activities.MediaActivity;

public final class MediaOpenClickListener implements View.OnClickListener {
    public final ConversationViewHolder holder;
    public final View view;

    public MediaOpenClickListener(ConversationViewHolder conversationViewHolder, View view) {
        this.holder = conversationViewHolder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the view given at construction, not from the clicked view passed
        // to onClick.
        Intent intent = new Intent(this.view.getContext(), MediaActivity.class);
        intent.putExtra("intent_extra_media", this.holder.message.media);
        this.view.getContext().startActivity(intent);
    }
}

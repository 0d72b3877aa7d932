/*
 * Opens VideoPlayerActivity when a row's video thumbnail is tapped, passing the bound message's
 * media path under 'intent_video_media'.
 */
package app.conversationlist;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.evbetro.bllocjavatree.ui.activities.VideoPlayerActivity;

public final class VideoOpenClickListener implements View.OnClickListener {
    public final ConversationViewHolder holder;
    public final View view;

    public VideoOpenClickListener(ConversationViewHolder conversationViewHolder, View view) {
        this.holder = conversationViewHolder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.view.getContext(), VideoPlayerActivity.class);
        // This reads message.media.path, whereas the touch listener on the inline video reads
        // message.attachment.file.path.
        String str = this.holder.message.media.path;
        intent.putExtra("intent_video_media", str);
        // String.valueOf turns a null path into the text 'null' before it is logged.
        Log.i("mediaPathViewHolder", String.valueOf(str));
        this.view.getContext().startActivity(intent);
    }
}

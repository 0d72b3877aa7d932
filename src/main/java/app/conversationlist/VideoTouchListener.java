/*
 * Treats a quick tap on a row's inline video as a request to open it in VideoPlayerActivity with
 * the attachment's file path. The press time is stored on ACTION_DOWN and compared on ACTION_UP.
 */
package app.conversationlist;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.evbetro.bllocjavatree.ui.activities.VideoPlayerActivity;

import java.util.Calendar;

public final class VideoTouchListener implements View.OnTouchListener {
    public final ConversationViewHolder holder;
    /**
     * Wall-clock time in milliseconds of the last ACTION_DOWN; zero until the first press.
     */
    public long onClickTime;
    public final View view;

    public VideoTouchListener(ConversationViewHolder conversationViewHolder, View view) {
        this.holder = conversationViewHolder;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as moves, are consumed
        // with no effect. Example: down at 1000 ms and up at 1150 ms gives 150, so the player
        // opens; an up at 1250 ms gives 250 and does nothing.
        if (action != 0) {
            // A short tap (under 200 ms) opens the video player
            if (action == 1 && Calendar.getInstance().getTimeInMillis() - this.onClickTime < 200) {
                Intent intent = new Intent(this.view.getContext(), VideoPlayerActivity.class);
                intent.putExtra("intent_video_media", this.holder.message.attachment.file.path);
                this.view.getContext().startActivity(intent);
            }
        } else {
            this.onClickTime = Calendar.getInstance().getTimeInMillis();
        }
        // Returning true consumes every touch event, so the VideoView's own touch handling never
        // runs.
        return true;
    }
}

/*
 * Shows a quoted reply preview on a blurred background: the constructor inflates the reply layout
 * into this view and keeps its sender, message and close views, which setReplyInfo fills from a
 * MediaItem.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.replyutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;
import com.evbetro.blurview.BlurView;

import reply.MediaItem;

public class ReplyView extends BlurView {

    public final TextView senderView;
    public final TextView messageView;
    public final ImageView closeButton;

    public ReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.layout_reply_view, this);

        senderView = findViewById(R.id.selected_reply_sender);
        messageView = findViewById(R.id.selected_reply_message);
        closeButton = findViewById(R.id.selected_reply_close_button);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * A null reply leaves the views unchanged; reply.sender must be non-null since equals is
     * called on it, and the sender_self marker is shown as Me.
     */
    public void setReplyInfo(MediaItem reply) {
        if (reply == null) {
            return;
        }

        String sender = reply.sender;
        if (sender.equals("sender_self")) {
            sender = "Me";
        }
        senderView.setText(sender);
        messageView.setText(reply.message);
    }
}

/*
 * Click listener that forwards a tap on a row's Lottie animation view to that view's r method,
 * through the holder it was built with.
 */
package app.conversationlist;

import android.view.View;

public final class AnimationClickListener implements View.OnClickListener {
    public final ConversationViewHolder holder;

    public AnimationClickListener(ConversationViewHolder conversationViewHolder) {
        this.holder = conversationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.lottieView.r();
    }
}

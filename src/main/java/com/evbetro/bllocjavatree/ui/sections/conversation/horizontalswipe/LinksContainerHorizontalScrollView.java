package com.evbetro.bllocjavatree.ui.sections.conversation.horizontalswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

// If the user tries to interact with the link container, they will interact with its scroll. Disable the recyclerview's horizontal swipe until the gesture ends.
public class LinksContainerHorizontalScrollView extends HorizontalScrollView {
    public LinksContainerHorizontalScrollView(Context context,
                                              AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercept is called for every event heading to the children, so the flag drops on the
        // first DOWN in this view.
        ConversationListRecyclerview.swipeEnabled = false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ConversationListRecyclerview.swipeEnabled = true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Reset here too. Once this view owns the gesture, UP and CANCEL arrive here instead of
        // through intercept.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ConversationListRecyclerview.swipeEnabled = true;
        }
        return super.onTouchEvent(event);
    }
}

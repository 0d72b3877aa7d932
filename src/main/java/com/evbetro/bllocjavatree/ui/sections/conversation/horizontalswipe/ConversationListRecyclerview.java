/*
 * Slides the conversation list left under a leftward drag and, past a threshold, pushes each
 * conversation title out to the right, returning everything when the finger lifts. Both touch
 * callbacks send each event through handleTouch, which records the down point, decides once per
 * gesture whether a swipe has begun, and translates the list by the drag distance. The static
 * swipeEnabled flag is shared by all instances and is toggled by
 * LinksContainerHorizontalScrollView during its own scroll.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.horizontalswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;

import app.conversationlist.ConversationListAdapter;

import haptics.HapticsHelper;

import interpolators.SwipeInterpolator;

import recycler.BaseRecyclerView;

public class ConversationListRecyclerview extends BaseRecyclerView {
    /**
     * Largest distance in pixels the list is translated left; a longer drag keeps the list at this
     * limit.
     */
    public int maxOffset;
    public int openThreshold;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, -1 until one arrives; later angles and
     * offsets are measured from them.
     */
    public float downX;
    public float downY;
    /**
     * Set once a move falls in the leftward cone and kept until UP or CANCEL, so the rest of the
     * gesture drives the list even if it turns vertical.
     */
    public boolean swiping;
    public boolean open;
    public TreeViewSettings settingsEntity;
    public static boolean swipeEnabled = true;

    public ConversationListRecyclerview(Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        maxOffset = 0;
        openThreshold = 0;
        downX = -1;
        downY = -1;
        swiping = false;
        open = false;
        maxOffset = this.getContext().getResources().getDimensionPixelSize(R.dimen.conversation_horizontal_offset_max);
        // Two thirds of the threshold dimension, multiplied first so integer division loses less:
        // 100 px gives 200 / 3 = 66.
        openThreshold = this.getContext().getResources().getDimensionPixelSize(R.dimen.conversation_horizontal_offset_threshold) * 2 / 3;
    }

    public final void close() {

        // Requires the adapter to be a ConversationListAdapter; walks indices up to b0() of the
        // adapter's layout manager and eases each a0(i) that has a conversation_title back to
        // translation 0 over 300 ms.
        ConversationListAdapter adapter = (ConversationListAdapter)getAdapter();
        HapticsHelper.performFeedback(settingsEntity, this);
        for (int i = 0; i < adapter.recyclerView.getLayoutManager().b0(); i++) {
            View view = adapter.recyclerView.getLayoutManager().a0(i);
            TextView textView = view.findViewById(R.id.conversation_title);
            if (textView != null) {
                SwipeInterpolator swipeInterpolator = new SwipeInterpolator();
                textView.animate()
                        .translationX(0)
                        .setInterpolator(swipeInterpolator)
                        .setDuration(300)
                        .start();
            }
        }
    }

    public final void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = event.getRawY();
                final float x = event.getRawX();
                if (!swiping) {
                    // atan2 gives degrees in -180..180 and the shift maps it to 0..360, so
                    // leftward lies near 180: down at (500,300) and a move to (400,320) gives
                    // about 169° and starts a swipe, while (480,400) gives about 101° and does
                    // not.
                    float angle = (float) Math.toDegrees(Math.atan2(y - downY, x - downX));
                    if (angle < 0) {
                        angle += 360;
                    }
                    // only a mostly leftward drag starts the swipe
                    if (angle > 180 - 40 && angle < 180 + 40) {
                        swiping = true;
                    }
                }

                if (swiping) {
                    float offset = (downX - event.getRawX());
                    // Offset is positive when the finger is left of the down point; each branch
                    // fires only on a change of state, and an offset exactly equal to the
                    // threshold changes nothing.
                    if (!open && offset > openThreshold) {
                        ConversationListAdapter adapter = (ConversationListAdapter)getAdapter();
                        HapticsHelper.performFeedback(settingsEntity, this);
                        for (int i = 0; i < adapter.recyclerView.getLayoutManager().b0(); i++) {
                            View view = adapter.recyclerView.getLayoutManager().a0(i);
                            TextView textView = view.findViewById(R.id.conversation_title);
                            if (textView != null) {
                                int xOffset = adapter.recyclerView.getContext().getResources().getDimensionPixelSize(2131165884);
                                int x2 = adapter.recyclerView.getWidth()/2+textView.getWidth()/2+xOffset;
                                textView.animate().translationX(x2).start();
                            }
                        }
                        open = true;
                    } else if (open && offset < openThreshold) {
                        close();
                        open = false;
                    }

                    // Caps the slide: with maxOffset 120, a 200 px drag translates the list by
                    // -120.
                    offset = Math.min(offset, maxOffset);
                    setTranslationX(-offset);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swiping = false;

                if (open) {
                    // revert to previous settings
                    close();
                }
                open = false;
                SwipeInterpolator swipeInterpolator = new SwipeInterpolator();
                this.animate()
                        .translationX(0)
                        .setInterpolator(swipeInterpolator)
                        .setDuration(300)
                        .start();
                break;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        // Once this returns true, Android sends the rest of the gesture to onTouchEvent, which
        // runs the same handleTouch.
        handleTouch(event);
        // do not pass the event to the items if the swiping is being done
        return swiping || super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        handleTouch(event);
        // do not pass the event to the items if the swiping is being done
        return swiping || super.onTouchEvent(event);
    }

}

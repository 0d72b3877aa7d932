/*
 * Turns touches on the color chooser's pager into press feedback, vertical dragging and
 * tap-to-advance. A down event shrinks the pager's children to 90% and records where and when the
 * touch began. Move events either pass half of each vertical step to the pager, or, while the
 * chooser's overscrollTop or overscrollBottom flag is set, shift the pager itself by half the
 * finger's travel. Up or cancel restores scale and translation, and a short tap moves to the next
 * page. Both flags belong to the chooser; they are only cleared here, once the finger passes back
 * over the point where the overscroll began.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class TileColorChooserTouchListener implements View.OnTouchListener {
    public final TileColorChooser chooser;
    /**
     * Anchor that the overscroll shift is measured from; it follows the finger on every move made
     * outside overscroll.
     */
    public float dragStartY;
    public float downY;
    public long downTime;
    public final Handler handler;
    public float lastY;
    /**
     * Largest distance from downY reached since the last down event; it tells a tap from a drag.
     */
    public float maxDragDistance;

    public TileColorChooserTouchListener(TileColorChooser chooser) {
        this.chooser = chooser;
        this.dragStartY = 0.0f;
        this.downTime = 0L;
        this.maxDragDistance = 0.0f;
        this.downY = 0.0f;
        this.handler = new Handler();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        int i = 0;
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN; 1 and 3 below are UP and CANCEL, and 2 is MOVE.
            case 0:
                this.chooser.pager.d();
                TileColorChooser tileColorChooser = this.chooser;
                this.downY = motionEvent.getY();
                this.downTime = System.currentTimeMillis();
                float y = motionEvent.getY();
                this.dragStartY = y;
                this.lastY = y;
                this.maxDragDistance = 0.0f;
                while (i < tileColorChooser.pager.getChildCount()) {
                    tileColorChooser.pager.getChildAt(i).animate().scaleX(0.9f).scaleY(0.9f).setDuration(200L);
                    i++;
                }
                return true;
            case 1:
            case 3:
                this.handler.removeCallbacksAndMessages(null);
                TileColorChooser tileColorChooser2 = this.chooser;
                while (i < tileColorChooser2.pager.getChildCount()) {
                    tileColorChooser2.pager.getChildAt(i).animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                    i++;
                }
                tileColorChooser2.pager.animate().translationY(0.0f).setDuration(200L);
                // A tap is a release within 200 ms whose finger never strayed 10 px from downY: a
                // 150 ms touch that wandered 4 px advances the page, and one that wandered 12 px
                // does not.
                if (System.currentTimeMillis() - this.downTime < 200L && this.maxDragDistance < 10.0f) {
                    final int currentItem = this.chooser.pager.getCurrentItem();
                    // Posting defers the page change until after the pager.j() call below has run.
                    new Handler().post(new Runnable() {
                        @Override
                        public final void run() {
                            // Wrap around to the first page after the last one
                            int lastItem = chooser.pager.adapter.pager.getChildCount() - 1;
                            if (currentItem == lastItem) {
                                chooser.pager.A(0);
                            } else {
                                chooser.pager.A(currentItem + 1);
                            }
                        }
                    });
                }
                this.chooser.pager.j();
                return true;
            case 2:
                float y2 = motionEvent.getY();
                // Step since the previous move: with lastY 100 and y2 90, f is 10, f3 is 5, and
                // pager.k receives -5.
                float f = this.lastY - y2;
                float f2 = this.downY - y2;
                if (Math.abs(f2) > 5.0f) {
                    this.handler.removeCallbacksAndMessages(null);
                }
                if (Math.abs(f2) > this.maxDragDistance) {
                    this.maxDragDistance = Math.abs(f2);
                }
                float f3 = 0.5f * f;
                // Outside overscroll the anchor tracks the finger, so a stretch that begins later
                // is measured from the last ordinary move.
                if (!this.chooser.overscrollTop && !this.chooser.overscrollBottom) {
                    this.dragStartY = motionEvent.getY();
                    this.chooser.pager.setTranslationY(0.0f);
                }
                if (this.chooser.overscrollTop) {
                    // With dragStartY 100 and the finger at 80, y3 is 20 and the pager shifts up
                    // 10 px; once the finger reaches y 100 or more, the top overscroll ends.
                    float y3 = this.dragStartY - motionEvent.getY();
                    if (y3 <= 0.0f) {
                        this.chooser.overscrollTop = false;
                    } else {
                        this.chooser.pager.setTranslationY((-y3) * 0.5f);
                    }
                }
                if (this.chooser.overscrollBottom) {
                    // Mirror of the top case: dragStartY 100 and the finger at 120 give y4 = -20
                    // and a 10 px downward shift; reaching y 100 or less ends it.
                    float y4 = this.dragStartY - motionEvent.getY();
                    if (y4 >= 0.0f) {
                        this.chooser.overscrollBottom = false;
                    } else {
                        this.chooser.pager.setTranslationY((-y4) * 0.5f);
                    }
                }
                // A move that has just cleared a flag also reaches the pager here, so scrolling
                // resumes on that same event.
                if (!this.chooser.overscrollTop && !this.chooser.overscrollBottom) {
                    this.chooser.pager.k(f3 * (-1));
                    this.dragStartY = motionEvent.getY();
                    this.chooser.pager.setTranslationY(0.0f);
                }
                this.lastY = motionEvent.getY();
                return true;
            default:
                return true;
        }
    }
}

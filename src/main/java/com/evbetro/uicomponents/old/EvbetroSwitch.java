/*
 * A custom toggle view draws a pill-shaped track and a stroked thumb whose position, size and
 * track colour all follow one progress value, from 0 for unchecked to 1 for checked. onSizeChanged
 * fits a 2:1 track inside the view and sizes the thumb from it, layoutThumb places the thumb for
 * the current progress, and onDraw paints both rects. Touches move progress directly, and release
 * hands off to setCheckedInternal. That method either jumps or animates progress over 500 ms and
 * calls the OnSwitchListener before or after the animation, depending on triggerAfterAnimation.
 */
package com.evbetro.uicomponents.old;

import app.ui.unit.DensityUtils;

import ui.attrs.StyleableAttrs;

import animation.SwitchInterpolator;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class EvbetroSwitch extends View {

    public static final int DEFAULT_INDEX = 0;
    public final Paint thumbPaint;
    public float thumbHeight = 0;
    public float thumbRadius = 0;
    public final RectF thumbRect;
    public final Paint trackPaint;
    public final RectF trackRect;
    public final int minWidth;
    public final int minHeight;
    public ValueAnimator toggleAnimator;
    public OnSwitchListener switchListener;
    /**
     * When true, an animated change notifies the listener only once its animation ends; when
     * false, the listener is called before checked and progress change.
     */
    public boolean triggerAfterAnimation = false;

    @SuppressWarnings("FieldCanBeLocal")
    public boolean checked = false;
    /**
     * Width-to-height ratio the track is fitted to inside the view bounds.
     */
    public final float aspectRatio = 2;
    public int trackWidth = 0;
    public int trackHeight = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int cornerRadius = 0;
    public boolean touchEnabled = true;
    /**
     * Runs from 0 to 1, kept in range by setInnerLogoProgress; it drives the track colour and all
     * thumb geometry.
     */
    public float progress = 0.0f;
    public int uncheckedBackgroundColor = Color.parseColor("#555555");
    public int checkedBackgroundColor = Color.parseColor("#BBBBBB");

    // Touch tracking vars
    public float touchDownX = 0;
    /**
     * Progress at ACTION_DOWN; during a drag the horizontal movement is added to this value, not
     * to the live progress.
     */
    public float progressAtTouch = 0;
    public boolean dragging = false;
    public float strokeWidth = 5.0f;

    public EvbetroSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the initial checked state from index 0 of the styleable set, and recycles the
        // TypedArray once read.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSetC, 0, 2131951942);
        checked = attributes.getBoolean(0, checked);
        attributes.recycle();

        minWidth = DensityUtils.dpToPx(50, getContext());
        minHeight = DensityUtils.dpToPx(25, getContext());

        // Provisional thumb size; onSizeChanged replaces both thumbHeight and strokeWidth with
        // values derived from the track height.
        thumbHeight = DensityUtils.dpToPx(40, getContext());

        DensityUtils.dpToPx(10, getContext());

        trackPaint = new Paint();
        trackPaint.setColor(checked ? checkedBackgroundColor : uncheckedBackgroundColor);
        trackRect = new RectF();

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.parseColor("#ffffff"));
        strokeWidth = DensityUtils.dpToPx(strokeWidth, getContext());
        thumbPaint.setStrokeWidth(strokeWidth);
        thumbRect = new RectF();

        // Starts progress at the end that matches checked, so the first layout shows the correct
        // position without animating.
        progress = checked ? 1.0f : 0.0f;
    }

    public static void updateProgress(EvbetroSwitch knot, float progress) {
        knot.setInnerLogoProgress(progress);
    }

    public void setTriggerAfterAnimation(boolean triggerAfterAnimation) {
        this.triggerAfterAnimation = triggerAfterAnimation;
    }

    public boolean getTriggerAfterAnimation() {
        return triggerAfterAnimation;
    }

    /**
     * Static helper that hides View.resolveSize. UNSPECIFIED keeps the wanted size, AT_MOST caps
     * it at the spec size and EXACTLY takes the spec size. For example, a wanted 150 under AT_MOST
     * 100 gives 100 and logs the warning.
     */
    public static int resolveSize(int size, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = size;
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        if (result < size) {
            Log.d("EvbetroSwitch", "The view is too small, the content might get cut");
        }

        return result;
    }

    private void setInnerLogoProgress(float progress) {
        // Clamp the progress between 0 and 1
        this.progress = (progress > 1) ? 1 : (progress < 0) ? 0 : progress;

        // Update the track color based on the new progress
        ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        // Blends the two colours channel by channel. At progress 0.5 with the default colours,
        // 0x55 and 0xBB meet at 0x88, giving #888888.
        int newColor = (int) colorEvaluator.evaluate(this.progress, uncheckedBackgroundColor, checkedBackgroundColor);
        trackPaint.setColor(newColor);

        // Only recomputes geometry; callers must invalidate the view themselves to see the change.
        layoutThumb();
    }

    public final void setCheckedInternal(boolean checked, boolean play, boolean notify) {
        Log.d("EvbetroSwitch", "setChecked: " + checked);

        // Compared before this.checked is assigned below, so the listener fires only on a real
        // change and only when the caller asked for it.
        boolean shouldNotify = notify && (checked != this.checked);

        // Stop any running animation
        if (toggleAnimator != null && toggleAnimator.isRunning()) {
            // Stops an earlier toggle animation before a new one starts from the current progress.
            toggleAnimator.cancel();
        }

        // Notify the listener before the animation starts
        if (shouldNotify && !triggerAfterAnimation && switchListener != null) {
            switchListener.onCheckedChanged(checked);
        }

        this.checked = checked;

        // Without animation, progress jumps to 0 or 1; in this path the listener is reached only
        // through the before-animation call above.
        if (!play) {
            progress = checked ? 1 : 0;
            setInnerLogoProgress(progress);
        } else {
            float targetProgress = checked ? 1.0f : 0.0f;
            // Starts from the live progress rather than 0 or 1, so a thumb released mid-drag at
            // 0.7 animates on from 0.7 to 1.
            toggleAnimator = ValueAnimator.ofFloat(progress, targetProgress);
            toggleAnimator.setDuration(500);
            toggleAnimator.setInterpolator(new SwitchInterpolator());
            toggleAnimator.addUpdateListener(animation -> {
                float t = (float) animation.getAnimatedValue();
                // updateProgress clamps the value and recolours the track, and postInvalidate
                // schedules the redraw from the animator callback.
                EvbetroSwitch.updateProgress(EvbetroSwitch.this, t);
                postInvalidate();
            });

            // Notify the listener once the animation has ended
            if (shouldNotify && triggerAfterAnimation) {
                toggleAnimator.addListener(new ValueAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (switchListener != null) {
                            // Reports the checked parameter captured by this call, not the current
                            // field value.
                            switchListener.onCheckedChanged(checked);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Drops every listener on the cancelled animator, including this one.
                        animation.removeAllListeners();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            toggleAnimator.start();
        }
    }

    public final void layoutThumb() {
        // The thumb rect is thumbHeight tall and its width shrinks from thumbHeight to strokeWidth
        // as progress goes from 0 to 1. With this radius it changes from a circle into a bar as
        // thin as the stroke.
        thumbRadius = (thumbHeight - progress * (thumbHeight - strokeWidth)) / 2;
        final int thumbLeftOffset = trackHeight / 3;
        // Take trackHeight 100, trackWidth 200 and strokeWidth 5. Progress 0 puts the thumb at x
        // 33, and progress 1 puts it at 33 + (200 - 33 - 50 - 5) = 145, moving linearly in
        // between.
        float thumbX = thumbLeftOffset + (trackWidth - thumbLeftOffset - trackHeight / 2 - strokeWidth) * progress;
        // Centres the thumb vertically within the track height; offsetX and offsetY then shift it
        // into the fitted track area.
        float thumbY = (trackHeight - thumbHeight) / 2;
        thumbRect.set(thumbX + offsetX, thumbY + offsetY,
                thumbX + (thumbHeight - progress * (thumbHeight - strokeWidth)) + offsetX, trackHeight - thumbY + offsetY);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // The largest of the view's minimum height, the background's minimum height and the
        // built-in 25 dp minimum.
        return Math.max(
                this.getBackground() == null ? this.getMinimumHeight()
                        : Math.max(this.getMinimumHeight(), this.getBackground().getMinimumHeight()),
                minHeight);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return Math.max(
                this.getBackground() == null ? this.getMinimumWidth()
                        : Math.max(this.getMinimumWidth(), this.getBackground().getMinimumWidth()),
                minWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the suggested minimum plus padding; resolveSize then reconciles it
        // with the parent's constraint.
        int contentWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int contentHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();

        int finalWidth = resolveSize(contentWidth, widthMeasureSpec);
        int finalHeight = resolveSize(contentHeight, heightMeasureSpec);

        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes below the built-in minimum are treated as the minimum, so the track may extend
        // past small bounds.
        float effectiveW = Math.max(w, minWidth);
        float effectiveH = Math.max(h, minHeight);

        // For 300 by 100 the ratio is 3, so the track is 200 by 100 with offsetX 50. For 100 by
        // 100 the ratio is 1, so the track is 100 by 50 with offsetY 25.
        if (effectiveW / effectiveH < aspectRatio) {
            offsetX = 0;
            trackHeight = (int) (effectiveW / aspectRatio);
            trackWidth = (int) effectiveW;
            offsetY = (int) (effectiveH - trackHeight) / 2;
        } else {
            offsetY = 0;
            trackWidth = (int) (aspectRatio * effectiveH);
            trackHeight = (int) effectiveH;
            offsetX = (int) (effectiveW - trackWidth) / 2;
        }

        // Half the height makes the track ends fully round.
        cornerRadius = trackHeight / 2;

        // Thumb height is 40% and stroke width 5% of the track height; the paint must get the new
        // stroke before drawing.
        thumbHeight = trackHeight * 0.40f;
        strokeWidth = trackHeight * 0.05f;
        thumbPaint.setStrokeWidth(strokeWidth);
        // Right and bottom edges mirror the offsets, which spans the fitted track centred in the
        // effective size.
        trackRect.set(offsetX, offsetY, (int) effectiveW - offsetX, (int) effectiveH - offsetY);

        layoutThumb();
    }

    @SuppressWarnings({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                progressAtTouch = progress;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getRawX() - touchDownX);
                // Dividing by trackWidth means dragging the full track width changes progress by
                // 1. With trackWidth 200, a 50 px drag adds 0.25.
                float newProgress = progressAtTouch + (dx / this.trackWidth);

                // Movement beyond 2 dp marks the gesture as a drag, which decides how release is
                // handled; smaller moves still shift progress.
                if (!dragging && Math.abs(dx) > DensityUtils.dpToPx(2, getContext())) {
                    dragging = true;
                }

                if (touchEnabled) {
                    setInnerLogoProgress(newProgress);
                    postInvalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap toggles based on the visible progress, turning on when below 0.5;
                // callOnClick runs even when touch is disabled.
                if (!dragging) {
                    if (touchEnabled) {
                        boolean newChecked = progress < 0.5f;
                        setCheckedInternal(newChecked, true, true);
                    }
                    callOnClick();
                }
                else{
                    if (touchEnabled) {
                        // A drag snaps to the nearer end; exactly 0.5 snaps to unchecked.
                        boolean newChecked = progress > 0.5f;
                        setCheckedInternal(newChecked, true, true);
                    }
                    dragging = false;
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    public void setCheckedWithoutTrigger(boolean checked) {
        // Unchanged values return early; otherwise the state jumps without animation or
        // notification.
        if (checked == this.checked) {
            return;
        }
        setCheckedInternal(checked, false, false);
        invalidate();
    }

    public void setChecked(boolean checked) {
        // Jumps without animation, but notifies the listener if the value changed.
        setCheckedInternal(checked, false, true);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Gates only touch-driven changes to checked; super is not called, so the view's own
        // enabled state stays as it was.
        this.touchEnabled = enabled;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }

    public void setCheckedBackgroundColor(int color) {
        // Takes effect on the next progress update, because trackPaint is recoloured only in the
        // constructor and in setInnerLogoProgress.
        checkedBackgroundColor = color;
    }

    public void setUncheckedBackgroundColor(int color) {
        uncheckedBackgroundColor = color;
    }

    public void setSwitchIndicatorColor(int color) {
        thumbPaint.setColor(color);
    }

    public interface OnSwitchListener {
        void onCheckedChanged(boolean isChecked);
    }
}

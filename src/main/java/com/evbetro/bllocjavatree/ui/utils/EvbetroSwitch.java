/*
 * Draws a sliding on/off switch as a pill-shaped track with an outlined thumb, all driven by one
 * progress value from 0 (unchecked) to 1 (checked). onSizeChanged fits a 2:1 track inside the view
 * and sizes the thumb and its stroke. setProgress clamps progress, blends the track color and
 * moves the thumb through updateThumbRect. Touch drags change progress directly, and on release
 * animateTo settles it on one side. animateTo also notifies the OnSwitchListener, either before
 * the change or at the end of the animation.
 */
package com.evbetro.bllocjavatree.ui.utils;

import animation.SwitchInterpolator;

import app.attrids.StyleAttrIds;

import app.font.TypefaceHelper;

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

import com.evbetro.bllocjavatree.R;

/**
 * Custom switch that slides between true or false.
 */

public class EvbetroSwitch extends View {
    public final static int DEFAULT_ZERO = 0;

    public interface OnSwitchListener {
        void onSwitched(boolean checked);
    }

    public final RectF trackRect;
    public final Paint trackPaint;

    public final Paint thumbPaint;
    public final RectF thumbRect;
    public final float aspectRatio = 2;
    public final int minWidth;
    public final int minHeight;

    public OnSwitchListener listener;

    public ValueAnimator animator;

    public boolean checked = false;
    public boolean enabled = true;

    public float thumbSize;
    public int trackWidth = DEFAULT_ZERO;
    public int trackHeight = DEFAULT_ZERO;

    // Offset that centers the track inside the view
    public int offsetX = DEFAULT_ZERO;
    public int offsetY = DEFAULT_ZERO;

    public float thumbRadius;
    public int trackCornerRadius = 0;
    /**
     * 0 draws the unchecked state and 1 the checked one; values in between come from drags and
     * animation frames.
     */
    public float progress = 0;
    public float thumbStrokeWidth = 5f;
    public int uncheckedColor = Color.parseColor("#555555");
    public int checkedColor = Color.parseColor("#BBBBBB");

    /** DragDetector stuff */
    private static final int PIXEL_THRESHOLD = 2;
    public boolean dragging = false;
    /**
     * When true the listener fires at animation end instead of before it starts, so unanimated
     * changes such as setChecked notify no one, as they return before the end listener is added.
     */
    public boolean triggerAfterAnimation = false;

    public void setCheckedWithoutTrigger(boolean checked) {
        if (checked == this.checked) {
            return;
        }
        animateTo(checked, false, false);
        invalidate();
    }

    public void setChecked(boolean checked){
        // Snaps without animation; the listener is called only if the value changes and
        // triggerAfterAnimation is false.
        animateTo(checked, false, true);
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener listener){
        this.listener = listener;
    }

    public EvbetroSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        int indicatorColor = Color.parseColor("#ffffff");

        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, StyleAttrIds.switchAttrs, 0, R.style.DefaultSwitchTheme);
        this.checked = attrsArray.getBoolean(0, this.checked);

        // Recycle the TypedArray
        attrsArray.recycle();

        minWidth = TypefaceHelper.dpToPx(50, getContext());
        minHeight = TypefaceHelper.dpToPx(25, getContext());

        thumbSize = TypefaceHelper.dpToPx(40, getContext());
        int noTouchDuration = TypefaceHelper.dpToPx(10, getContext());

        trackPaint = new Paint();
        trackPaint.setColor(checked ? checkedColor : uncheckedColor);
        trackRect = new RectF();

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(indicatorColor);
        // Converted from 5 dp here, but onSizeChanged later replaces it with 5% of the track
        // height.
        thumbStrokeWidth = TypefaceHelper.dpToPx(thumbStrokeWidth, getContext());
        thumbPaint.setStrokeWidth(thumbStrokeWidth);
        thumbRect = new RectF();

        progress = checked ? 1 : 0;
    }

    /**
     * Sets the switch to either true or false.
     * @param checked  boolean which the element will be set to
     * @param animate  choose whether or not the transition is animated
     * @param trigger  choose whether or not the listener is to be triggered
     */
    public void animateTo(boolean checked, boolean animate, boolean trigger) {
        // If value is set to the current value, make it so the listener isn't called
        if (checked == this.checked) {
            trigger = false;
        }
        // Cancelling first stops an older run from writing progress after this call sets the new
        // state.
        if(animator != null && animator.isRunning()){
            animator.cancel();
        }

        if(trigger && !triggerAfterAnimation){
            // Runs synchronously before this.checked changes, so the listener still sees the old
            // value in the field.
            if(listener != null) listener.onSwitched(checked);
        }

        this.checked = checked;

        final EvbetroSwitch switcher = this;

        // Jump straight to the end state without animation
        if(!animate){
            this.progress = this.checked ? 1 : 0;
            applyProgress(switcher, switcher.progress);
            return;
        }

        // Create object animator to handle transition
        final float aniProgress = this.checked ? 1 : 0;
        // Starting from the current progress rather than 0 or 1 lets a half-dragged thumb continue
        // from where the finger left it.
        animator = ValueAnimator.ofFloat(this.progress, aniProgress );
        animator.setDuration(500);
        animator.setInterpolator(new SwitchInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                applyProgress(switcher, value);
                switcher.postInvalidate();
            }
        });

        final boolean finalChecked = checked;
        if(trigger && triggerAfterAnimation){
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(listener != null) listener.onSwitched(finalChecked);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clearing the listeners here means a cancelled run, such as one cut short by
                    // a new animateTo, does not go on to report finalChecked from onAnimationEnd.
                    animation.removeAllListeners();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        animator.start();
    }


    @Override
    public int getSuggestedMinimumWidth() {
        int defaultWidth = getBackground() == null ? getMinimumWidth()
                : Math.max(getMinimumWidth(), getBackground().getMinimumWidth());
        return Math.max(defaultWidth, minWidth);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        int defaultHeight = getBackground() == null ? getMinimumHeight()
                : Math.max(getMinimumHeight(), getBackground().getMinimumHeight());
        return Math.max(defaultHeight, minHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dw = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int dh = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();

        final int w = measureDimension(dw, widthMeasureSpec);
        final int h = measureDimension(dh, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Resolves one dimension against its MeasureSpec. EXACTLY takes the given size, AT_MOST caps
     * the desired size and UNSPECIFIED takes the desired size. Example: desired 150 with AT_MOST
     * 100 gives 100 and logs the warning.
     */
    public static int measureDimension(int desired, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // This means the width of this view has been given.
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Take the minimum of the desired size and the spec size.
            result = Math.min(desired, specSize);
        } else {
            // The width of the view has not been given.
            result = desired;
        }

        if(result < desired){
            Log.d("EvbetroSwitch", "The view is too small, the content might get cut");
        }
        return result;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The working size never drops below the 50x25 dp minimums, so on a smaller view the track
        // extends past the bounds.
        float wt = Math.max(w, minWidth);
        float ht = Math.max(h, minHeight);

        // Example: a 100x100 view has ratio 1 < 2, giving trackWidth 100, trackHeight 50 and
        // offsetY 25. A 300x100 view takes the else branch: trackWidth 200, trackHeight 100,
        // offsetX 50.
        if(wt / ht < aspectRatio){
            // Track is too tall -> size needs to be limited by w
            offsetX = DEFAULT_ZERO;

            trackHeight = (int) (wt / aspectRatio);
            trackWidth = (int) wt;

            offsetY = (int) (ht - trackHeight) / 2;
        }else{
            offsetY = DEFAULT_ZERO;

            trackWidth = (int) (ht * aspectRatio);
            trackHeight = (int) ht;
            offsetX = (int) (wt - trackWidth) / 2;
        }

            // Corners should just make this a perfect ellipse
            trackCornerRadius = trackHeight / 2;

            // Thumb should always take up 40% of the view height
            thumbSize = 0.4f * trackHeight;
            thumbStrokeWidth = trackHeight * 0.05f;
            thumbPaint.setStrokeWidth(thumbStrokeWidth);

            trackRect.set(offsetX, offsetY, (int)  wt - offsetX, (int) ht - offsetY);

            updateThumbRect();
    }

    public void updateThumbRect(){
        // Size of the thumb, shrinking towards the stroke width as progress grows
        float actualThumbSize = thumbSize - (thumbSize - thumbStrokeWidth) * progress;
        // With trackHeight 100, trackWidth 200, thumbSize 40 and stroke 5: at progress 0 the thumb
        // is 40 wide at x 33 (100 / 3 in integer math). At progress 1 it is 5 wide at x 33 + (200
        // - 33 - 50 - 5) = 145.
        thumbRadius = actualThumbSize / 2;
        // x is thumb dist from left, y is the vertical inset of the thumb
        float x = (trackHeight / 3) + progress * (trackWidth - (trackHeight / 3) - (trackHeight / 2) - thumbStrokeWidth);
        float y = (trackHeight - thumbSize) / 2;

        // Top and bottom always sit thumbSize apart while the width shrinks with progress, so at
        // progress 1 the thumb becomes a narrow bar, 5x40 in the example above.
        thumbRect.set(x + offsetX,
                y + offsetY,
                x + actualThumbSize + offsetX,
                trackHeight - y + offsetY);
    }

    public static void applyProgress(EvbetroSwitch logoSwitch, float progress){
        logoSwitch.setProgress(progress);
    }

    private void setProgress(float progress){
        if(progress > 1f) progress = 1f;
        if(progress < 0f) progress = 0f;
        this.progress = progress;
        ArgbEvaluator arg = new ArgbEvaluator();
        // Example: progress 0.5 gives a color halfway between uncheckedColor and checkedColor in
        // each ARGB channel.
        trackPaint.setColor((int) arg.evaluate(this.progress, uncheckedColor, checkedColor));
        updateThumbRect();
    }

    public boolean getTriggerAfterAnimation() {
        return triggerAfterAnimation;
    }

    public void setTriggerAfterAnimation(boolean triggerAfterAnimation) {
        this.triggerAfterAnimation = triggerAfterAnimation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint);
        // thumbPaint uses STROKE style, so the thumb is drawn as an outline; a corner radius of
        // half its width rounds its ends.
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint);
    }

    public float touchStartX = 0;
    public float touchStartProgress = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getRawX();
                touchStartProgress = this.progress;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float deltaX = x - touchStartX;
                // Example: with trackWidth 200, a 50 px move to the right adds 0.25 to the
                // progress recorded at ACTION_DOWN.
                float deltaProgress = deltaX / this.trackWidth;

                if (!dragging) {
                    // Once a move passes 2 dp from the start, the gesture counts as a drag until
                    // release, even if the finger comes back.
                    if (Math.abs(deltaX) > TypefaceHelper.dpToPx(PIXEL_THRESHOLD, getContext())) {
                        dragging = true;
                    }
                }

                if (enabled) {
                    float newProgress = touchStartProgress + deltaProgress;
                    setProgress(newProgress);
                    postInvalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so a cancelled gesture also settles the switch on one
                // side.
                if(!dragging){
                    //Click
                    if(enabled) animateTo(this.progress < 0.5f ? true : false, true, true);
                    callOnClick();
                    dragging = false;
                }else{
                    //Drag
                    if(enabled) animateTo(this.progress > 0.5f ? true : false, true, true);
                    dragging = false;
                }
                break;
        }
        return true;
    }

    /** Style stuff */
    public void setCheckedBackgroundColor(int color){
        // Colors are only stored here; the track picks them up at the next setProgress, such as
        // the next drag or animation frame.
        this.checkedColor = color;
    }
    public void setSwitchIndicatorColor(int color){
        this.thumbPaint.setColor(color);
    }
    public void setUncheckedBackgroundColor(int color){
        this.uncheckedColor = color;
    }

    @Override
    public void setEnabled(boolean enable){ this.enabled = enable; }
}

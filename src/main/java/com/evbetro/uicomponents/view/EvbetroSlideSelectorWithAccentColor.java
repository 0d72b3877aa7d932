/*
 * Two-option sliding selector whose thumb moves between the labels while its tint and the label
 * colors blend by a progress value from 0 (option 1) to 1 (option 2). The touch listener ends
 * every gesture in selectOption, which animates the thumb, drives applyOffset from a ValueAnimator
 * and notifies both listeners. applyOffset turns a translation into progress and calls
 * updateColors, which blends the theme and accent colors. Size changes re-run the current
 * selection.
 */
package com.evbetro.uicomponents.view;

import animation.SlideInterpolator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

public class EvbetroSlideSelectorWithAccentColor extends SegmentedOptionView {

    /**
     * Thumb tint at progress 0; accentColor replaces it as progress reaches 1.
     */
    public final int fixedWhite   = Color.parseColor("#ffffff");
    public       int accentColor  = Color.parseColor("#ffffff");
    /**
     * darkTextColor and lightTextColor swap roles between the two labels as progress goes from 0
     * to 1; setTheme can overwrite both.
     */
    public       int darkTextColor = Color.parseColor("black");
    public       int lightTextColor = Color.parseColor("white");

    public SlideListener listener;

    public ValueAnimator animator;

    public float progress = 0f;

    public EvbetroSlideSelectorWithAccentColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setProgress(float progress) {
        // A zero width with zero offset gives 0/0 = NaN in applyOffset; storing 0 keeps the color
        // blend defined.
        this.progress = Float.isNaN(progress) ? 0f : progress;
    }

    @Override
    public final void selectOption(int option) {
        View slider = this.sliderView;
        
        // cancel current animation if it is running
        if (this.animator != null && this.animator.isRunning()) {
            // Cancelling keeps an older animation from moving the thumb after the new one starts
            // from the current progress.
            this.animator.cancel();
        }

        float start = progress;
        float end = 1f;

        if (option == 1) {
            this.isFirstSelected = true;
            if (this.isShown()) {
                slider.animate()
                        .translationX(0)
                        .setDuration(300)
                        .setInterpolator(new SlideInterpolator());
            }
            // Option 1 animates progress toward 0; any other option value keeps end at 1 and is
            // treated as option 2.
            end = 0f;
        } else {
            this.isFirstSelected = false;
            if (this.isShown()) {
                slider.animate()
                        .translationX(this.option1Label.getWidth())
                        .setDuration(300)
                        .setInterpolator(new SlideInterpolator());
            }
        }

        // The animator maps progress to a translation of width * progress / 2; for width 400 and
        // progress 0.25 the thumb sits at 50 px.
        this.animator = ValueAnimator.ofFloat(start, end);
        this.animator.setDuration(300);
        this.animator.setInterpolator(new SlideInterpolator());
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float realProgress = (float) animation.getAnimatedValue();
                applyOffset((getWidth() * realProgress) / 2f);
            }
        });

        if (this.isShown()) {
            this.animator.start();
        }

        // Both listeners fire on every call, including a repeated selection of the same option.
        if (this.onSelectedChangedListener != null) {
            this.onSelectedChangedListener.onSelected(option);
        }
        if (this.listener != null) {
            if (option == 1) {
                this.listener.onSlideShown();
            } else {
                this.listener.onSlideHidden();
            }
        }
    }

    @Override
    public final void setupTouchListener() {
        this.setOnTouchListener(new View.OnTouchListener() {

            public float startX = 0f;
            public float startTranslation = 0f;
            public boolean forced = false, forceRight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.startX = event.getRawX();
                        this.startTranslation = sliderView.getTranslationX();
                        int[] loc = new int[2];
                        sliderView.getLocationOnScreen(loc);
                        // A press on the thumb leaves forced false so the gesture drags; a press
                        // right or left of it forces option 2 or 1.
                        if (this.startX > loc[0] && this.startX < loc[0] + sliderView.getWidth()) {
                            // touched the thumb
                        } else if (this.startX > loc[0] + sliderView.getWidth()) {
                            this.forced = true;
                            this.forceRight = true;
                        } else if (this.startX < loc[0]) {
                            this.forced = true;
                            this.forceRight = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float screenX = event.getRawX();
                        float deltaX = this.startX - screenX;
                        // Finger movement is added to the starting translation; from 0 with a 150
                        // px drag right, nextTranslation is 150, then clamped to 0..width/2.
                        float nextTranslation = this.startTranslation + (-1 * deltaX);
                        if (nextTranslation < 0) {
                            nextTranslation = 0;
                        } else if (nextTranslation > getWidth() / 2) {
                            nextTranslation = getWidth() / 2;
                        }
                        if (!this.forced)
                            applyOffset(nextTranslation);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float offset = sliderView.getTranslationX();
                        if (!this.forced) {
                            // The thumb snaps to option 2 once past half the first label's width;
                            // with a 200 px label, 120 px selects option 2 and 90 px option 1.
                            if (offset > option1Label.getWidth() / 2) {
                                selectOption(2);
                            } else {
                                selectOption(1);
                            }
                        } else {
                            if (this.forceRight)
                                selectOption(2);
                            else
                                selectOption(1);
                        }
                        this.forced = false;
                        break;
                }
                // Returning true consumes ACTION_DOWN, which lets the later MOVE and UP events
                // reach this listener.
                return true;
            }

        });

    }

    public final void applyOffset(float offset) {
        // Offset 0 maps to progress 0 and offset width/2 to 1; for width 400, offset 100 gives
        // 0.5.
        final float nextProgress = (offset * 2f) / getWidth();
        this.setProgress(nextProgress);
        this.sliderView.setTranslationX(offset);
        this.updateColors();
    }

    public final void updateColors() {
        final float progress = getProgress();
        final ArgbEvaluator evaluator = new ArgbEvaluator();

        // At progress 0 option 1 uses darkTextColor and option 2 lightTextColor; at 1 they swap,
        // and the thumb tint moves from fixedWhite to accentColor.
        final int seenBackground = (int) evaluator.evaluate(progress, fixedWhite, accentColor);
        final int seenTextSelected = (int) evaluator.evaluate(progress, darkTextColor, lightTextColor);
        final int seenTextUnselected = (int) evaluator.evaluate(progress, lightTextColor, darkTextColor);

        // The tint lands on the thumb's background, which setTheme replaces with a mutated
        // drawable so the tint stays on this view.
        sliderView.getBackground().setTint(seenBackground);
        option1Label.setTextColor(seenTextSelected);
        option2Label.setTextColor(seenTextUnselected);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An unmeasured label would send option 2's thumb to translation 0, so the selection is
        // deferred to the callback given to OneShotPreDrawListener.add.
        if (this.option1Label.getWidth() == ZERO) {
            OneShotPreDrawListener.add(this.option1Label, () -> {
                this.selectOption(this.isFirstSelected ? 1 : 2);
            });
        } else {
            // With a measured label the current selection is re-applied at once so the thumb
            // follows the new width.
            this.selectOption(this.isFirstSelected ? 1 : 2);
        }
    }

    @Override
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        this.updateColors();
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTheme(int theme) {
        // Theme 4 sets both text colors to black, so the labels stay black at any progress; other
        // themes outside 2, 3 and 4 only refresh colors.
        if (theme == 2 || theme == 3) {
            this.backgroundView.setBackground(getContext().getDrawable(2131233999).mutate());
            this.sliderView.setBackground(getContext().getDrawable(2131234004).mutate());
            this.lightTextColor = Color.parseColor("#ffffff");
            this.darkTextColor  = Color.parseColor("#000000");
            this.sliderView.setForeground(null);
        } else if (theme == 4) {
            this.backgroundView.setBackground(getContext().getDrawable(2131234001).mutate());
            this.sliderView.setBackground(getContext().getDrawable(2131234005).mutate());
            this.sliderView.setForeground(getContext().getDrawable(2131234002));
            this.lightTextColor = Color.parseColor("#000000");
            this.darkTextColor  = Color.parseColor("#000000");
        }

        this.updateColors();
    }

    public interface SlideListener {
        void onSlideShown();
        void onSlideHidden();
    }

    /**
     * Compared with option1Label's width in onSizeChanged to detect an unmeasured label.
     */
    public static final int ZERO = 0;

}

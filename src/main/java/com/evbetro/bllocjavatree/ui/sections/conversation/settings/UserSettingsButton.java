/*
 * A toggle button that swaps its label, icon, text colour and icon tint between checked and
 * unchecked sets, each colour chosen per theme mode 1 to 4 from styled attributes. The constructor
 * reads every value from StyleAttrIds.USER_SETTINGS_BUTTON and applies the current ThemeProvider
 * mode; onThemeChanged stores the mode and updateAppearance repaints from checked and state.
 * Touches dim the view on press and flip the checked state on release, notifying the listener
 * through setChecked, while setCheckedWithoutTrigger updates the look without notifying it.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings;

import app.attrids.StyleAttrIds;

import app.callbacks.ViewActionRunnable2;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;

public class UserSettingsButton extends FrameLayout implements ThemeListener {
    public final static int defaultFlags = 0;
    public final ImageView iconView;
    public final TextView labelView;
    /**
     * The constructor overwrites every one of these colours from attributes, falling back to black
     * when one is missing.
     */
    public int checkedTintColor1 = Color.WHITE;
    public int uncheckedTintColor1 = Color.WHITE;
    public int checkedTextColor1 = Color.WHITE;
    public int uncheckedTextColor1 = Color.WHITE;
    public int checkedTintColor2 = Color.WHITE;
    public int uncheckedTintColor2 = Color.WHITE;
    public int checkedTextColor2 = Color.WHITE;
    public int uncheckedTextColor2 = Color.WHITE;
    public int checkedTintColor3 = Color.WHITE;
    public int uncheckedTintColor3 = Color.WHITE;
    public int checkedTextColor3 = Color.WHITE;
    public int uncheckedTextColor3 = Color.WHITE;
    public int checkedTintColor4 = Color.WHITE;
    public int uncheckedTintColor4 = Color.WHITE;
    public int checkedTextColor4 = Color.WHITE;
    public int uncheckedTextColor4 = Color.WHITE;
    public int checkedIconRes = 0;
    public int uncheckedIconRes = 0;
    public String checkedLabel = "";
    public String uncheckedLabel = "";

    /**
     * Theme mode used by updateAppearance; the constructor replaces this 1 with the current mode.
     */
    public int state = 1;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, read on release to compute the delay.
     */
    public long pressTime = 0L;

    public boolean checked = false;

    public OnCheckedChangeListener checkedListener;

    public UserSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_user_settings_button, this);

        iconView = findViewById(2131362589);
        labelView = findViewById(R.id.user_settings_label_view);

        // Within StyleAttrIds.USER_SETTINGS_BUTTON each block of four runs in theme order 1, 3, 2,
        // 4: unchecked tints at 2 to 5, checked tints at 6 to 9, unchecked text at 10 to 13,
        // checked text at 14 to 17; 0 and 1 are the unchecked and checked icons, 18 and 19 the
        // labels.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrIds.USER_SETTINGS_BUTTON, 0, R.style.Base_Theme_Evbetro_UserSettingsButton);
        checkedTintColor1 = attributes.getColor(6, Color.BLACK);
        checkedTextColor1 = attributes.getColor(14, Color.BLACK);
        uncheckedTintColor1 = attributes.getColor(2, Color.BLACK);
        uncheckedTextColor1 = attributes.getColor(10, Color.BLACK);

        checkedTintColor2 = attributes.getColor(8, Color.BLACK);
        checkedTextColor2 = attributes.getColor(16, Color.BLACK);
        uncheckedTintColor2 = attributes.getColor(4, Color.BLACK);
        uncheckedTextColor2 = attributes.getColor(12, Color.BLACK);

        checkedTintColor3 = attributes.getColor(7, Color.BLACK);
        checkedTextColor3 = attributes.getColor(15, Color.BLACK);
        uncheckedTintColor3 = attributes.getColor(3, Color.BLACK);
        uncheckedTextColor3 = attributes.getColor(11, Color.BLACK);

        checkedTintColor4 = attributes.getColor(9, Color.BLACK);
        checkedTextColor4 = attributes.getColor(17, Color.BLACK);
        uncheckedTintColor4 = attributes.getColor(5, Color.BLACK);
        uncheckedTextColor4 = attributes.getColor(13, Color.BLACK);

        checkedIconRes = attributes.getResourceId(1, 0);
        uncheckedIconRes = attributes.getResourceId(0, 0);

        checkedLabel = attributes.getString(19);
        uncheckedLabel = attributes.getString(18);

        // Appearance is applied only after recycle, once every value is copied into fields;
        // onAttachedToWindow applies the mode again.
        attributes.recycle();
        onThemeChanged(ThemeProvider.getInstance(getContext()).getThemeMode());
    }

    @Override
    public final void onThemeChanged(int themeId) {
        this.state = themeId;
        updateAppearance();
    }

    public final void updateAppearance() {
        // Label, text colour, icon and tint all follow checked and state, and a state outside 1 to
        // 4 leaves both colours black; for example, checked in mode 2 uses checkedLabel,
        // checkedTextColor2, checkedIconRes and checkedTintColor2.
        labelView.setText(checked? checkedLabel : uncheckedLabel);

        int textColor = Color.BLACK;

        if (checked) {
            switch (state) {
                case 1: {
                    textColor = checkedTextColor1;
                    break;
                }
                case 2: {
                    textColor = checkedTextColor2;
                    break;
                }
                case 3: {
                    textColor = checkedTextColor3;
                    break;
                }
                case 4: {
                    textColor = checkedTextColor4;
                    break;
                }
            }
        } else {
            switch (state) {
                case 1: {
                    textColor = uncheckedTextColor1;
                    break;
                }
                case 2: {
                    textColor = uncheckedTextColor2;
                    break;
                }
                case 3: {
                    textColor = uncheckedTextColor3;
                    break;
                }
                case 4: {
                    textColor = uncheckedTextColor4;
                    break;
                }
            }
        }

        labelView.setTextColor(textColor);

        iconView.setImageResource(checked? checkedIconRes : uncheckedIconRes);

        int tintColor = Color.BLACK;

        if (checked) {
            switch (state) {
                case 1: {
                    tintColor = checkedTintColor1;
                    break;
                }
                case 2: {
                    tintColor = checkedTintColor2;
                    break;
                }
                case 3: {
                    tintColor = checkedTintColor3;
                    break;
                }
                case 4: {
                    tintColor = checkedTintColor4;
                    break;
                }
            }
        } else {
            switch (state) {
                case 1: {
                    tintColor = uncheckedTintColor1;
                    break;
                }
                case 2: {
                    tintColor = uncheckedTintColor2;
                    break;
                }
                case 3: {
                    tintColor = uncheckedTintColor3;
                    break;
                }
                case 4: {
                    tintColor = uncheckedTintColor4;
                    break;
                }
            }
        }

        iconView.setImageTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        onThemeChanged(ThemeProvider.getInstance(getContext()).getThemeMode());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressTime = System.currentTimeMillis();
                this.animate().alpha(0.5f).setDuration(200).start();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Every ACTION_UP reaching this view flips the state and fires the listener, then
                // falls through to the CANCEL branch to schedule the delayed runnable.
                setChecked(!checked);
            }
            case MotionEvent.ACTION_CANCEL: {
                // keep the pressed look for at least 200 ms after the press started
                long now = System.currentTimeMillis();
                // Example: press at 1000 ms and release at 1080 ms gives 80 ms elapsed and a 120
                // ms delay; release at 1500 ms gives 0.
                long delay = now - pressTime < 200? 200 - (now - pressTime) : 0;
                postDelayed(new ViewActionRunnable2(this, 5), delay);
            }
        }
        // Consuming every event, including DOWN, keeps the rest of the gesture coming here; moves
        // are ignored.
        return true;
    }

    public void setChecked(boolean checked) {
        // Repeating the current value does nothing, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        updateAppearance();
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(checked);
        }
    }

    /**
     * Same state and appearance update as setChecked, but without calling the listener.
     */
    public void setCheckedWithoutTrigger(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        updateAppearance();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Receives the new state after each real change made through setChecked, taps included.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}

package com.evbetro.bllocjavatree.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.attrids.StyleAttrIds;
import app.tiles.touch.TouchFeedbackListener;

import com.evbetro.bllocjavatree.R;

/**
 * Custom button that has a theme uniform style.
 * Also supports the touch feedback listener.
 */

public class EvbetroButton extends androidx.appcompat.widget.AppCompatTextView {
    public static final int DARK_GRAY_COLOR = Color.parseColor("#323232");
    public final static int WHITE_COLOR = Color.parseColor("#FFFFFF");
    public final static int BLACK_COLOR = Color.parseColor("#000000");
    public final static int WHITE_TEXT_COLOR = Color.parseColor("#FFFFFF");

    public final boolean feedbackEnabled;
    public int style;

    /**
     * Reads the style id and feedback flag from XML, falling back to
     * R.style.DefaultEvbetroButtonTheme. feedbackEnabled is final, so touch feedback cannot be
     * switched on or off after construction.
     */
    public EvbetroButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize and set attr
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, StyleAttrIds.EvbetroButtonAttrs, 0, R.style.DefaultEvbetroButtonTheme);
        // Index 1 of EvbetroButtonAttrs is the style id, 1 when unset; index 0 is the feedback flag,
        // true when unset.
        style = attrsArray.getInt(1, 1);
        feedbackEnabled = attrsArray.getBoolean(0, true);
        setButtonStyle(style);
        // Recycle only after both reads; the TypedArray must not be read afterwards.
        attrsArray.recycle();

        // Set horizontal and vertical padding
        setPadding(
                getResources().getDimensionPixelSize(R.dimen.button_padding_horizontal),
                getResources().getDimensionPixelSize(R.dimen.button_padding_vertical),
                getResources().getDimensionPixelSize(R.dimen.button_padding_horizontal),
                getResources().getDimensionPixelSize(R.dimen.button_padding_vertical));

        if (feedbackEnabled) {
            setOnTouchListener(new TouchFeedbackListener(this));
        }
    }

    /**
     * Only ids 1, 2 and 3 change the look. Any other id is still stored in style but leaves
     * background and text colour as they were.
     */
    public void setButtonStyle(int styleId) {
        style = styleId;
        switch(styleId) {
            case 1:
                setBackgroundResource(R.drawable.bg_button_primary);
                setBackgroundTintList(ColorStateList.valueOf(DARK_GRAY_COLOR));
                setTextColor(ColorStateList.valueOf(BLACK_COLOR));
                break;
            case 2:
                setBackgroundResource(R.drawable.bg_button_secondary);
                setBackgroundTintList(ColorStateList.valueOf(WHITE_COLOR));
                setTextColor(ColorStateList.valueOf(WHITE_TEXT_COLOR));
                break;
            case 3:
                setBackgroundResource(R.drawable.bg_button_warning);
                setBackgroundTintList(ColorStateList.valueOf(WHITE_COLOR));
                setTextColor(ColorStateList.valueOf(WHITE_TEXT_COLOR));
                break;
        }
    }
}

/*
 * Themed text view styled as a button. It reads a button style from ThemedAccents attributes,
 * using R.style.DefaultButton as the default style resource and 1 when the attribute is missing.
 * It applies a background drawable, tint and text color for that style, sets padding from
 * dimension resources and adds a press-fade touch listener. applyTheme stores the theme in the
 * inherited field, applies the button style again, because style 2 takes its colors from the
 * theme, and then sets the link color for the theme.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import app.ui.tasks.PressFadeTouchListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evbetro.bllocjavatree.R;

public class ThemeableEvbetroButton extends ThemeableTextView {
    public int buttonStyle;

    /**
     * Parsed once when the class loads and shared by every instance.
     */
    public final static int DARK_GREY = Color.parseColor("#323232");
    public final static int BLACK = Color.parseColor("#000000");
    private final static int WHITE = Color.parseColor("#FFFFFF");

    public ThemeableEvbetroButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedAccents, 0,
                R.style.DefaultButton);

        try {

            // Falls back to style 1, the primary look, when the attribute is absent.
            this.buttonStyle = a.getInt(R.styleable.ThemedAccents_buttonStyle, 1);

            this.setButtonStyle(buttonStyle);
        } finally {
            a.recycle();
        }

        // The same horizontal and vertical dimensions are used on opposite sides, so the padding
        // is symmetric.
        setPadding(getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding),
                getResources().getDimensionPixelSize(R.dimen.button_vertical_padding),
                getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding),
                getResources().getDimensionPixelSize(R.dimen.button_vertical_padding));

        this.setOnTouchListener(new PressFadeTouchListener(this));
    }

    @Override
    public final void applyTheme(int theme) {
        // The theme is stored before setButtonStyle because style 2 resolves its colors from it.
        this.theme = theme;
        setButtonStyle(buttonStyle);

        switch (this.theme) {
            case 1:
                setLinkTextColor(linkColor1);

                break;
            case 2:
                setLinkTextColor(linkColor2);

                break;
            case 3:
                setLinkTextColor(linkColor3);

                break;
            case 4:
                setLinkTextColor(linkColor4);

                break;
            // Themes outside 1 to 4 get black links.
            default:
                setLinkTextColor(Color.BLACK);

                break;
        }
    }

    public void setButtonStyle(int style) {
        this.buttonStyle = style;

        // Any style other than 1 or 2 leaves the background and text color unchanged.
        switch (style) {
            // Style 1 ignores the theme: primary drawable, dark grey tint, black text.
            case 1:
                setBackgroundResource(R.drawable.button_primary);
                setBackgroundTintList(ColorStateList.valueOf(DARK_GREY));
                setTextColor(BLACK);
                break;
            case 2:
                // Style 2 tints the background and the text with the same color resolved for the
                // current theme.
                setBackgroundResource(R.drawable.button_secondary);
                setBackgroundTintList(ColorStateList.valueOf(resolveTextColor(theme)));
                setTextColor(resolveTextColor(theme));
                break;
        }
    }
}

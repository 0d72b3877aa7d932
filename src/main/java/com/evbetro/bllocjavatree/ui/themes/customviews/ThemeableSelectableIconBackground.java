/*
 * Draws an icon over a rounded solid background, choosing both the icon tint and the fill from
 * four theme slots. The fill also depends on a selected flag. Twelve colors are read once from
 * styled attributes into final fields. applyTheme then picks the tint and builds a new
 * GradientDrawable with the selected or unselected fill. It runs at the end of construction, on
 * each attach and after each setSelected, using the theme ThemeProvider currently reports. Theme
 * values outside 1–4 give black for both tint and fill.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import app.attrids.StyleAttrIds;

import theming.ThemeListener;
import theming.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ThemeableSelectableIconBackground extends AppCompatImageView
        implements ThemeListener {

    /**
     * Read by applyTheme to choose the selected or unselected fill; change it through setSelected
     * so the background is rebuilt.
     */
    public boolean selected = false;
    public final int unselectedColor1;
    public final int unselectedColor2;
    public final int unselectedColor3;
    public final int unselectedColor4;

    public final int selectedColor1;
    public final int selectedColor2;
    public final int selectedColor3;
    public final int selectedColor4;

    public final int filterColor1;
    public final int filterColor2;
    public final int filterColor3;
    public final int filterColor4;

    /**
     * Last theme passed to applyTheme; 0 only until the constructor's call.
     */
    public int theme = 0;

    public ThemeableSelectableIconBackground(Context context,
                                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Positions in StyleAttrIds.editAttrs: tints 1–4 in slot order. Selected fills come from
        // 5–8 and unselected fills from 9–12, but slot 2 reads 7 and 11 while slot 3 reads 6 and
        // 10. Unset attributes fall back to black.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleAttrIds.editAttrs, 0, 0);

        try {
            filterColor3 = a.getColor(3, Color.BLACK);
            filterColor1 = a.getColor(1, Color.BLACK);
            filterColor2 = a.getColor(2, Color.BLACK);
            filterColor4 = a.getColor(4, Color.BLACK);

            unselectedColor2 = a.getColor(11, Color.BLACK);
            unselectedColor1 = a.getColor(9, Color.BLACK);
            unselectedColor3 = a.getColor(10, Color.BLACK);
            unselectedColor4 = a.getColor(12, Color.BLACK);

            selectedColor2 = a.getColor(7, Color.BLACK);
            selectedColor1 = a.getColor(5, Color.BLACK);
            selectedColor3 = a.getColor(6, Color.BLACK);
            selectedColor4 = a.getColor(8, Color.BLACK);

            // All twelve fields must be assigned before this call, or applyTheme would read 0
            // (transparent). The finally block recycles the array even if a lookup throws.
            applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int theme) {
        this.theme = theme;

        // Example: theme 3 with selected true tints the icon with filterColor3 and fills with
        // selectedColor3.
        int filterColor = Color.BLACK;
        switch (this.theme) {
            case 1:
                filterColor = filterColor1;
                break;
            case 2:
                filterColor = filterColor2;
                break;
            case 3:
                filterColor = filterColor3;
                break;
            case 4:
                filterColor = filterColor4;
        }

        // ImageView.setColorFilter(int) tints the drawable in SRC_ATOP mode, so transparent pixels
        // stay clear.
        setColorFilter(filterColor);

        // A fresh drawable is allocated on every call rather than recolored in place.
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels; it turns any view up to 300 pixels on its short side into a
        // pill or circle.
        drawable.setCornerRadius(150f);

        int color = Color.BLACK;

        switch (this.theme) {
            case 1:
                color = !selected ? unselectedColor1 : selectedColor1;
                break;
            case 2:
                color = !selected ? unselectedColor2 : selectedColor2;
                break;
            case 3:
                color = !selected ? unselectedColor3 : selectedColor3;
                break;
            case 4:
                color = !selected ? unselectedColor4 : selectedColor4;
        }

        drawable.setColor(color);
        setBackground(drawable);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Re-reads the provider so a view built under one theme shows the current one once
        // attached.
        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag is kept only in this field (super.setSelected is not called). The repaint uses
        // the provider's theme, not this.theme.
        this.selected = selected;
        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }
}

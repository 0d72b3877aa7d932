/*
 * Sets a text view's text color from four theme slots, split by a selected flag. Eight colors are
 * read once from cardAttrs. applyTheme picks one and calls setTextColor; it runs at the end of
 * construction, on attach and after setSelected, each time with the ThemeProvider's current theme.
 * The theme itself is not stored, and values outside 1–4 give black text.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import app.attrids.StyleAttrIds;

import theming.ThemeListener;
import theming.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ThemeableSelectableText extends AppCompatTextView
        implements ThemeListener {

    public boolean selected = false;
    public final int unselectedColor1;
    public final int unselectedColor2;
    public final int unselectedColor3;
    public final int unselectedColor4;

    public final int selectedColor1;
    public final int selectedColor2;
    public final int selectedColor3;
    public final int selectedColor4;

    public ThemeableSelectableText(Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleAttrIds.cardAttrs, 0, 0);

        try {
            // Selected colors: slot 1 reads index 0, slot 2 index 2, slot 3 index 1, slot 4 index
            // 3. Unselected colors read 4, 6, 5 and 7 in slot order. Unset attributes fall back to
            // black.
            selectedColor2 = a.getColor(2, Color.BLACK);
            selectedColor1 = a.getColor(0, Color.BLACK);
            selectedColor3 = a.getColor(1, Color.BLACK);
            selectedColor4 = a.getColor(3, Color.BLACK);

            unselectedColor2 = a.getColor(6, Color.BLACK);
            unselectedColor1 = a.getColor(4, Color.BLACK);
            unselectedColor3 = a.getColor(5, Color.BLACK);
            unselectedColor4 = a.getColor(7, Color.BLACK);

            // Runs only after all eight final fields are set, so no slot is read as 0.
            applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int theme) {
        // Example: theme 1 with selected false gives unselectedColor1; theme 0 gives black.
        int color = Color.BLACK;
        switch (theme) {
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
        setTextColor(color);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }

    @Override
    public void setSelected(boolean selected) {
        // Stored only in this field, not through super.setSelected, before repainting with the
        // provider's theme.
        this.selected = selected;
        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }
}

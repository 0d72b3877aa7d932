/*
 * Paints a LinearLayout with a rounded rectangle whose fill is chosen by theme slot 1–4 and a
 * selected flag. The constructor reads a corner radius and eight colors from styled attributes and
 * builds a single GradientDrawable held in background. It then applies the provider's current
 * theme. Later updates go through applyTheme, which recolors that same drawable using
 * resolveColor. applyTheme runs again on attach and after setSelected.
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
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ThemeableSelectableLinearLayout extends LinearLayout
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

    public int theme = 0;
    /**
     * Created once in the constructor and recolored in place afterward; it must exist before
     * applyTheme is first called.
     */
    public final GradientDrawable background;

    public ThemeableSelectableLinearLayout(Context context,
                                           @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleAttrIds.menuAttrs, 0, 0);

        try {
            // Index 0 of menuAttrs is the corner radius in pixels; 0 when unset, giving square
            // corners.
            float radius = a.getDimension(0, 0f);

            // Selected fills: slot 1 reads index 1, slot 2 index 3, slot 3 index 2, slot 4 index
            // 4. Unselected fills read 5, 7, 6 and 8 in slot order. Unset attributes fall back to
            // black.
            selectedColor2 = a.getColor(3, Color.BLACK);
            selectedColor1 = a.getColor(1, Color.BLACK);
            selectedColor3 = a.getColor(2, Color.BLACK);
            selectedColor4 = a.getColor(4, Color.BLACK);

            unselectedColor2 = a.getColor(7, Color.BLACK);
            unselectedColor1 = a.getColor(5, Color.BLACK);
            unselectedColor3 = a.getColor(6, Color.BLACK);
            unselectedColor4 = a.getColor(8, Color.BLACK);

            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(radius);
            // theme is still 0 here, so this paints black until the applyTheme call below replaces
            // it.
            background.setColor(resolveColor(theme));
            setBackground(background);

            applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int theme) {
        this.theme = theme;
        background.setColor(resolveColor(theme));
        setBackground(background);
    }

    /**
     * Example: selected false with theme 2 returns unselectedColor2 (index 7); theme 0 or 5
     * returns black.
     */
    public final int resolveColor(int theme) {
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

        return color;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag lives only in this field; the repaint uses the provider's current theme.
        this.selected = selected;
        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }
}

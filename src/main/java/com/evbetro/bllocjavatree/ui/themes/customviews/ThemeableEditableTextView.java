/*
 * Edit text whose text color follows the theme level, with colors read from ThemedList attributes
 * that fall back to black. The color is applied in the constructor and again each time the view
 * attaches to a window.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evbetro.bllocjavatree.R;

public class ThemeableEditableTextView extends androidx.appcompat.widget.AppCompatEditText implements ThemeListener {
    public final int colorLevel0, colorLevel1, colorLevel2, colorLevel3;

    public ThemeableEditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedList, 0, 0);

        try {
            // Any missing level attribute defaults to black.
            this.colorLevel1 = a.getColor(R.styleable.ThemedList_thmListColorLevel1, Color.BLACK);
            this.colorLevel0 = a.getColor(R.styleable.ThemedList_thmListColorLevel0, Color.BLACK);
            this.colorLevel2 = a.getColor(R.styleable.ThemedList_thmListColorLevel2, Color.BLACK);
            this.colorLevel3 = a.getColor(R.styleable.ThemedList_thmListColorLevel3, Color.BLACK);

            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        // Any level outside 1 to 4 keeps black text.
        int color = Color.BLACK;

        // The levels are shifted by one: level 1 maps to colorLevel0, level 2 to colorLevel1, and
        // so on up to level 4 and colorLevel3.
        if (level == 1) {
            color = colorLevel0;
        } else if (level == 2) {
            color = colorLevel1;
        } else if (level == 3) {
            color = colorLevel2;
        } else if (level == 4) {
            color = colorLevel3;
        }

        setTextColor(color);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }
}

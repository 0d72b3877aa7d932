/*
 * Edit text whose text color follows the theme level, with colors read from ThemedDialog
 * attributes. Attributes that are not set fall back to the app's text_color_0 through text_color_3
 * resources. The color is applied once in the constructor and again each time the view attaches.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import theme.ThemeListener;
import theme.ThemeProvider;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evbetro.bllocjavatree.R;

public class ThemeableEditText extends androidx.appcompat.widget.AppCompatEditText implements ThemeListener {
    public final int colorLevel0, colorLevel1, colorLevel2, colorLevel3;

    public ThemeableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedDialog, 0, 0);

        try {
            // Unlike the sibling views, the defaults here come from color resources, not black.
            this.colorLevel1 = a.getColor(R.styleable.ThemedDialog_thmDlgColorLevel1, ContextCompat.getColor(getContext(), R.color.text_color_1));
            this.colorLevel0 = a.getColor(R.styleable.ThemedDialog_thmDlgColorLevel0, ContextCompat.getColor(getContext(), R.color.text_color_0));
            this.colorLevel2 = a.getColor(R.styleable.ThemedDialog_thmDlgColorLevel2, ContextCompat.getColor(getContext(), R.color.text_color_2));
            this.colorLevel3 = a.getColor(R.styleable.ThemedDialog_thmDlgColorLevel3, ContextCompat.getColor(getContext(), R.color.text_color_3));

            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        // Any level outside 1 to 4 gives black text.
        int color = Color.BLACK;

        // The levels are shifted by one: level 1 uses colorLevel0 and level 4 uses colorLevel3.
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

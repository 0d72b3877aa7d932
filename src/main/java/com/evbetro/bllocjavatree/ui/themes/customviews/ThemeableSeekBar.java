/*
 * Seek bar whose track, progress and thumb tints follow the theme level, with colors read from
 * ThemediOS attributes. applyTheme runs three parallel lookups, one per part, each starting from
 * black so that levels outside 1 to 4 get black tints. The theme is applied in the constructor and
 * again each time the view attaches.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evbetro.bllocjavatree.R;

public class ThemeableSeekBar extends androidx.appcompat.widget.AppCompatSeekBar implements ThemeListener {
    /**
     * Tints for the filled part of the bar, levels 1 to 4.
     */
    public final int progressColor1, progressColor2, progressColor3, progressColor4;
    /**
     * Tints for the unfilled track behind the progress.
     */
    public final int trackColor1, trackColor2, trackColor3, trackColor4;
    /**
     * Tints for the thumb handle.
     */
    public final int thumbColor1, thumbColor2, thumbColor3, thumbColor4;

    public int level = 0;

    public ThemeableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemediOS, 0, 0);

        try {
            // Track colors are read from the first group of progress attributes, and progress
            // colors from the second group below; any missing attribute defaults to black.
            this.trackColor1 = a.getColor(R.styleable.ThemediOS_thmBBLProgressColorLevel1, Color.BLACK);
            this.trackColor2 = a.getColor(R.styleable.ThemediOS_thmBBLProgressColorLevel2, Color.BLACK);
            this.trackColor3 = a.getColor(R.styleable.ThemediOS_thmBBLProgressColorLevel3, Color.BLACK);
            this.trackColor4 = a.getColor(R.styleable.ThemediOS_thmBBLProgressColorLevel4, Color.BLACK);

            this.progressColor1 = a.getColor(R.styleable.ThemediOS_thmUXCamProgressColorLevel1, Color.BLACK);
            this.progressColor2 = a.getColor(R.styleable.ThemediOS_thmUXCamProgressColorLevel2, Color.BLACK);
            this.progressColor3 = a.getColor(R.styleable.ThemediOS_thmUXCamProgressColorLevel3, Color.BLACK);
            this.progressColor4 = a.getColor(R.styleable.ThemediOS_thmUXCamProgressColorLevel4, Color.BLACK);

            this.thumbColor1 = a.getColor(R.styleable.ThemediOS_thmBBLThumbColorLevel1, Color.BLACK);
            this.thumbColor2 = a.getColor(R.styleable.ThemediOS_thmBBLThumbColorLevel2, Color.BLACK);
            this.thumbColor3 = a.getColor(R.styleable.ThemediOS_thmBBLThumbColorLevel3, Color.BLACK);
            this.thumbColor4 = a.getColor(R.styleable.ThemediOS_thmBBLThumbColorLevel4, Color.BLACK);

            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        // Stored as the last applied theme level.
        this.level = level;

        int color = Color.BLACK;

        if (level == 1) {
            color = trackColor1;
        } else if (level == 2) {
            color = trackColor2;
        } else if (level == 3) {
            color = trackColor3;
        } else if (level == 4) {
            color = trackColor4;
        }

        // The progress background tint colors the unfilled part of the track.
        setProgressBackgroundTintList(ColorStateList.valueOf(color));

        // Reset to black so that an unmatched level does not carry over the track color chosen
        // above.
        color = Color.BLACK;

        if (level == 1) {
            color = progressColor1;
        } else if (level == 2) {
            color = progressColor2;
        } else if (level == 3) {
            color = progressColor3;
        } else if (level == 4) {
            color = progressColor4;
        }

        // Example: level 2 gives track trackColor2, progress progressColor2 and thumb thumbColor2,
        // while level 5 makes all three black.
        setProgressTintList(ColorStateList.valueOf(color));

        color = Color.BLACK;

        if (level == 1) {
            color = thumbColor1;
        } else if (level == 2) {
            color = thumbColor2;
        } else if (level == 3) {
            color = thumbColor3;
        } else if (level == 4) {
            color = thumbColor4;
        }

        // The thumb tint is set last, after the same level lookup for the thumb colors.
        setThumbTintList(ColorStateList.valueOf(color));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Applies the provider's current theme each time the view attaches.
        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }
}

/*
 * Colors a text view's text and links by theme slot 1–4. Both constructors call loadAttributes. It
 * reads four text colors, defaulting to the app's light text color resources, and four link
 * colors, defaulting to blue, from listAttrs. It then applies the provider's current theme.
 * applyTheme sets the text color through resolveTextColor and picks the link color itself; it runs
 * again on each attach. Theme values outside 1–4 give black text and black links.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import app.attrids.StyleAttrIds;

import com.evbetro.bllocjavatree.R;

import theming.ThemeListener;
import theming.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class ThemeableTextView extends AppCompatTextView
        implements ThemeListener {

    /**
     * Not final because they are filled in loadAttributes rather than directly in a constructor.
     */
    public int textColor1;
    public int textColor2;
    public int textColor3;
    public int textColor4;

    public int linkColor1;
    public int linkColor2;
    public int linkColor3;
    public int linkColor4;

    public int theme = 0;

    public ThemeableTextView(Context context) {
        super(context);
        // With a null AttributeSet, colors come from the context theme or from the defaults in
        // loadAttributes.
        loadAttributes(null);
    }

    public ThemeableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    @Override
    public void applyTheme(int theme) {
        this.theme = theme;
        setTextColor(resolveTextColor(theme));

        // Example: theme 2 sets linkColor2 (index 2); theme 0 leaves black.
        int linkColor = Color.BLACK;
        switch (this.theme) {
            case 1:
                linkColor = linkColor1;
                break;
            case 2:
                linkColor = linkColor2;
                break;
            case 3:
                linkColor = linkColor3;
                break;
            case 4:
                linkColor = linkColor4;
        }
        setLinkTextColor(linkColor);
    }

    /**
     * Example: theme 4 gives textColor4 (index 7). Theme 0 gives black, not the light default
     * resource.
     */
    public final int resolveTextColor(int theme) {
        int color = Color.BLACK;
        switch (theme) {
            case 1:
                color = textColor1;
                break;
            case 2:
                color = textColor2;
                break;
            case 3:
                color = textColor3;
                break;
            case 4:
                color = textColor4;
        }

        return color;
    }

    public final void loadAttributes(AttributeSet attrs) {
        // Text colors: slot 1 reads index 4, slot 2 index 6, slot 3 index 5, slot 4 index 7. Link
        // colors read 0, 2, 1 and 3 in slot order.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleAttrIds.listAttrs, 0, 0);

        try {
            textColor2 = a.getColor(6, ContextCompat.getColor(getContext(), R.color.textColor2Light));
            textColor1 = a.getColor(4, ContextCompat.getColor(getContext(), R.color.textColor1Light));
            textColor3 = a.getColor(5, ContextCompat.getColor(getContext(), R.color.textColor3Light));
            textColor4 = a.getColor(7, ContextCompat.getColor(getContext(), R.color.textColor4Light));

            linkColor2 = a.getColor(2, Color.BLUE);
            linkColor1 = a.getColor(0, Color.BLUE);
            linkColor3 = a.getColor(1, Color.BLUE);
            linkColor4 = a.getColor(3, Color.BLUE);

            // Applied right after loading, so a newly built view already shows themed colors.
            applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(ThemeProvider.getInstance(getContext()).getCurrentTheme());
    }

}

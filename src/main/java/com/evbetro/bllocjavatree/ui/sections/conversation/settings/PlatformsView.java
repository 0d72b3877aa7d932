/*
 * Inflates the platforms layout into this RelativeLayout when it is built, so the layout file
 * supplies every child view; it implements ThemeListener with an empty handler.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings;

import theme.ThemeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evbetro.bllocjavatree.R;

public class PlatformsView extends RelativeLayout implements ThemeListener {
    public PlatformsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_platforms, this);
    }

    @Override
    public final void onThemeChanged(int themeId) {
    }
}

/*
 * Shows one messaging platform as an icon, label and switch, colouring label and icon by theme
 * mode and enabled state. The constructor reads the platform key and eight colours from
 * StyleAttrIds.SINGLE_PLATFORM_VIEW, sets label and icon through ConversationIcons and disables
 * the switch. onThemeChanged then picks one colour for both label text and icon tint, and runs on
 * every attach with the current ThemeProvider mode.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings;

import app.attrids.StyleAttrIds;

import theme.ThemeListener;
import theme.ThemeProvider;

import app.appselector.ClickListener;

import app.messaging.ConversationIcons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.utils.EvbetroSwitch;

public class SinglePlatformView extends RelativeLayout implements ThemeListener {
    public final static int defaultFlags = 0;
    public final ImageView iconView;
    public final TextView labelView;
    public final String platform;
    public final EvbetroSwitch toggleSwitch;
    public boolean enabled = true;
    public final int enabledColor1;
    public final int enabledColor2;
    public final int enabledColor3;
    public final int enabledColor4;
    public final int disabledColor1;
    public final int disabledColor2;
    public final int disabledColor3;
    public final int disabledColor4;

    public SinglePlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_single_platform, this);
        iconView = findViewById(2131362589);
        labelView = findViewById(R.id.platform_label_view);
        toggleSwitch = findViewById(R.id.platform_switch_view);
        toggleSwitch.setEnabled(false);

        toggleSwitch.setOnClickListener(new ClickListener(this, 2));

        // Indices below select entries of StyleAttrIds.SINGLE_PLATFORM_VIEW: 0 to 3 are disabled
        // colours, 4 to 7 enabled colours, 8 the platform key; any missing colour falls back to
        // black.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrIds.SINGLE_PLATFORM_VIEW, 0, R.style.Base_Theme_Evbetro_SinglePlatformView);

        platform = attributes.getString(8);

        enabledColor2 = attributes.getColor(4, Color.BLACK);
        enabledColor1 = attributes.getColor(6, Color.BLACK);
        enabledColor3 = attributes.getColor(5, Color.BLACK);
        enabledColor4 = attributes.getColor(7, Color.BLACK);

        disabledColor2 = attributes.getColor(0, Color.BLACK);
        disabledColor1 = attributes.getColor(2, Color.BLACK);
        disabledColor3 = attributes.getColor(1, Color.BLACK);
        disabledColor4 = attributes.getColor(3, Color.BLACK);

        labelView.setText(ConversationIcons.getAppLabel(getContext(), platform));

        iconView.setImageResource(ConversationIcons.getIconRes(platform));

        // Recycled only after every read, including the platform string used for label and icon
        // above.
        attributes.recycle();
    }

    @Override
    public final void onThemeChanged(int themeId) {
        // Theme modes 1 to 4 select a colour and any other mode keeps black; for example, enabled
        // under mode 3 paints label and icon with enabledColor3.
        int textColor = Color.BLACK;
        if (enabled) {
            switch (themeId) {
                case 2: textColor = enabledColor2; break;
                case 1: textColor = enabledColor1; break;
                case 3: textColor = enabledColor3; break;
                case 4: textColor = enabledColor4;
            }
        } else {
            switch (themeId) {
                case 2: textColor = disabledColor2; break;
                case 1: textColor = disabledColor1; break;
                case 3: textColor = disabledColor3; break;
                case 4: textColor = disabledColor4;
            }
        }
        labelView.setTextColor(textColor);
        iconView.setImageTintList(ColorStateList.valueOf(textColor));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        onThemeChanged(ThemeProvider.getInstance(getContext()).getThemeMode());
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Records the flag that onThemeChanged reads; new colours appear on its next call, such as
        // the one made on attach.
        this.enabled = enabled;
    }
}

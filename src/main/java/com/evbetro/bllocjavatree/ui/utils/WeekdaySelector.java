/*
 * Row of day cells inflated from R.layout.timeline_element_row, whose backgrounds and text colors
 * show which days are active. Four color fields hold the selected and unselected palette.
 * onThemeChanged refills them from the ThemeProvider's current theme, at construction and again
 * each time the view is attached to a window. setView reads those fields when it is called, so
 * cells painted before a theme change keep their old colors until setView runs again.
 */
package com.evbetro.bllocjavatree.ui.utils;

import colors.ContextColors;

import theme.ThemeListener;

import theme.ThemeProvider;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;

public class WeekdaySelector extends LinearLayout implements ThemeListener {

    public final LinearLayout dayContainer;

    public int selectedBackgroundColor;
    public int unselectedBackgroundColor;
    public int selectedTextColor;
    public int unselectedTextColor;

    public WeekdaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.timeline_element_row, this);
        dayContainer = (LinearLayout) findViewById(R.id.time_container);

        selectedBackgroundColor = ContextColors.getColor(getContext(), R.color.profile_time_select_bg);
        selectedTextColor = ContextColors.getColor(getContext(), R.color.button_text_faint_grey);
        unselectedBackgroundColor = ContextColors.getColor(getContext(), R.color.profile_time_deselect_bg);
        unselectedTextColor = ContextColors.getColor(getContext(), R.color.profile_time_deselect_bg);

        ThemeProvider provider = ThemeProvider.getInstance(getContext());
        onThemeChanged(provider.getTheme());
    }

    public void setView(boolean[] activeDays){
        // Child i is matched to activeDays[i / 2], so two children share each day: children 4 and
        // 5 both read activeDays[2]. activeDays therefore needs at least (childCount + 1) / 2
        // entries. Children that are not TextViews are skipped.
        for(int i = 0; i < dayContainer.getChildCount(); i++) {
            View v = dayContainer.getChildAt(i);
            boolean select = activeDays[i / 2];

            if(select){
                if(v instanceof TextView) {
                    ((TextView) v).getBackground().setColorFilter(selectedBackgroundColor, PorterDuff.Mode.SRC);
                    ((TextView) v).setTextColor(selectedTextColor);
                }
            }else{
                if(v instanceof TextView){
                    ((TextView) v).getBackground().setColorFilter(unselectedBackgroundColor, PorterDuff.Mode.SRC_IN);
                    ((TextView) v).setTextColor(unselectedTextColor);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reading the theme again here picks up a change made while the view was detached.
        onThemeChanged(ThemeProvider.getInstance(getContext()).getTheme());
    }

    @Override
    public void onThemeChanged(int theme) {
        // Theme 4 gets its own palette; every other theme value falls back to the same colors the
        // constructor loads.
        if(theme == 4) {
            selectedBackgroundColor = ContextColors.getColor(getContext(), R.color.bloc_greyish);
            selectedTextColor = ContextColors.getColor(getContext(), R.color.profile_time_deselect_bg);
            unselectedBackgroundColor = ContextColors.getColor(getContext(), R.color.inactiveButton);
            unselectedTextColor = ContextColors.getColor(getContext(), R.color.inactiveButton);
        }else{
            selectedBackgroundColor = ContextColors.getColor(getContext(), R.color.profile_time_select_bg);
            selectedTextColor = ContextColors.getColor(getContext(), R.color.button_text_faint_grey);
            unselectedBackgroundColor = ContextColors.getColor(getContext(), R.color.profile_time_deselect_bg);
            unselectedTextColor = ContextColors.getColor(getContext(), R.color.profile_time_deselect_bg);
        }
    }
}

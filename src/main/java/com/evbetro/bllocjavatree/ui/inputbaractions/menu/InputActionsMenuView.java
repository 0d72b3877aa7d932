/*
 * A vertical, right-aligned popup menu of action entries that starts hidden and fully transparent
 * and paints itself with a two-color gradient chosen by the theme's color state. Eight colors are
 * read once from StyleAttrIds.chipAttrs in the constructor, and setColorState picks a start and
 * end pair for states 1 to 4. The entries live in popupLayout, given through setPopupLayout.
 * selectItemAtTouch maps a touch's raw screen Y onto one of them, and selectItem highlights it
 * with haptic feedback while resetting the others. requestLayout posts a forced re-measure at the
 * current size.
 */
package com.evbetro.bllocjavatree.ui.inputbaractions.menu;

import haptics.HapticsHelper;

import theme.ThemeListener;
import theme.ThemeProvider;

import logging.LogHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.attrids.StyleAttrIds;
import app.conversation.action.ActionItem;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;

import popupmenu.ContainerOwner;
import popupmenu.MenuEntryView;

import java.util.List;

public class InputActionsMenuView extends ContainerOwner implements ThemeListener {

    /**
     * Runs after each requestLayout and measures and lays out again with exactly the current
     * width, height and bounds.
     */
    public final Runnable measureRunnable = new Runnable() {

        @Override
        public final void run() {
            inflate();
        }

        private void inflate() {
            final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
            measure(widthSpec, heightSpec);
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    /**
     * The state last applied by setColorState. It stays 0 only until the constructor applies the
     * theme's state.
     */
    public int colorState = 0;
    public final int state2StartColor;
    public final int state1StartColor;
    public final int state3StartColor;
    public final int state4StartColor;
    public final int state2EndColor;
    public final int state1EndColor;
    public final int state3EndColor;
    public final int state4EndColor;
    public final long animationDuration = 150;
    public TreeViewSettings settings;
    public List<ActionItem> items;
    public final LayoutParams childLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    public LinearLayout popupLayout;
    /**
     * -1 means no entry is selected. selectItem returns early when asked for this same index, so
     * repeated touches over one entry give no repeated feedback.
     */
    public int selectedIndex = -1;

    public InputActionsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fallback color used for any attribute the style does not set, and the same constant
        // setColorState uses for unknown states.
        int i = -16777216;
        setBackground(getContext().getDrawable(R.drawable.rounded_rectangle));

        setVisibility(View.GONE);
        setAlpha(0.0F);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.RIGHT);
        // Attribute indices map as follows: 0, 1, 2 and 3 are the end colors of states 1, 3, 2 and
        // 4, and 4, 5, 6 and 7 are their start colors in the same order. The array is recycled
        // once all eight are read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrIds.chipAttrs, 0, 0);
        state2StartColor = a.getColor(6, i);
        state1StartColor = a.getColor(4, i);
        state3StartColor = a.getColor(5, i);
        state4StartColor = a.getColor(7, i);
        state2EndColor = a.getColor(2, i);
        state1EndColor = a.getColor(0, i);
        state3EndColor = a.getColor(1, i);
        state4EndColor = a.getColor(3, i);
        a.recycle();
        setColorState(ThemeProvider.getInstance(getContext()).getColorState());
    }

    /**
     * Screen Y of popupLayout's top plus its bottom padding, used as the top edge of the first
     * entry.
     */
    private float getLocationOfFirstChild() {
        int[] location = new int[2];
        popupLayout.getLocationOnScreen(location);
        return location[1] + popupLayout.getPaddingBottom();
    }

    /**
     * Screen Y of the bottom of popupLayout's visible part: its on-screen top plus the bottom of
     * its local visible rect.
     */
    private float getLocationOfLastChild() {
        int[] location = new int[2];
        popupLayout.getLocationOnScreen(location);
        Rect r = new Rect();
        popupLayout.getLocalVisibleRect(r);
        return location[1] + r.bottom;
    }

    @Override
    public final void setColorState(final int state) {
        this.colorState = state;
        int startColor;
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
        // Any state other than 1 to 4, including the initial 0, falls back to the constant in both
        // switches.
        switch (colorState) {
            case 1:
                startColor = state1StartColor;
                break;
            case 2:
                startColor = state2StartColor;
                break;
            case 3:
                startColor = state3StartColor;
                break;
            case 4:
                startColor = state4StartColor;
                break;
            default:
                startColor = -16777216;
                break;
        }
        LogHelper.logValue(startColor, "getGradientStartColor: ", "InputActionsMenuView");
        int endColor;
        switch (colorState) {
            case 1:
                endColor = state1EndColor;
                break;
            case 2:
                endColor = state2EndColor;
                break;
            case 3:
                endColor = state3EndColor;
                break;
            case 4:
                endColor = state4EndColor;
                break;
            default:
                endColor = -16777216;
                break;
        }
        LogHelper.logValue(endColor, "getGradientEndColor: ", "InputActionsMenuView");
        int[] colors = {startColor, endColor};
        // With BOTTOM_TOP, startColor sits at the bottom edge and endColor at the top. Setting
        // this drawable replaces the rounded rectangle set in the constructor.
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        gd.setCornerRadius(0f);

        setBackground(gd);


    }

    /**
     * popupLayout must already be set. An empty layout changes nothing, not even the current
     * selection.
     */
    public final void selectItemAtTouch(MotionEvent motionEvent) {
        if (popupLayout.getChildCount() == 0) {
            return;
        }
        float locationOfFirstChild = getLocationOfFirstChild();
        float locationOfLastChild = getLocationOfLastChild();
        float rawY = motionEvent.getRawY();
        int childCount = popupLayout.getChildCount();
        float itemHeight = popupLayout.getChildAt(0).getHeight();
        int itemIndex;
        // Touches above the first entry pick index 0 and touches below the visible bottom pick -1,
        // which clears the selection.
        if (rawY < locationOfFirstChild) {
            itemIndex = 0;
        } else if (rawY > locationOfLastChild) {
            itemIndex = -1;
        } else {
            // Assumes every entry is as tall as the first one. For example, with the first edge at
            // 400, entries 60 tall and rawY 530, 130 / 60 truncates to index 2.
            itemIndex = (int) ((rawY - locationOfFirstChild) / itemHeight);
        }
        selectItem(itemIndex);
    }

    public final void selectItem(int index) {
        // Too-large indexes clamp to the last entry, so 5 with three entries becomes 2. Negative
        // values pass through unchanged.
        if (index >= popupLayout.getChildCount()) {
            index = popupLayout.getChildCount() - 1;
        }
        if (index == selectedIndex) {
            return;
        }

        selectedIndex = index;
        // Feedback fires on every change of selection, including a change to -1.
        HapticsHelper.performFeedback(settings, this);
        final boolean itemSelected = index >= 0;
        boolean lastItemSelected = false;
        int i3 = 0;
        // Each child is cast to MenuEntryView, so popupLayout must hold only those.
        while (i3 < popupLayout.getChildCount()) {
            final MenuEntryView menuEntryView = (MenuEntryView) popupLayout.getChildAt(i3);
            if (i3 == index) {
                lastItemSelected = true;
                menuEntryView.select();
            } else {
                // Clears the entry's own flag and the selected state of its three subviews, then
                // slides it back to translationX 0 over its own duration.
                menuEntryView.selected = false;
                menuEntryView.primaryView.setSelected(false);
                menuEntryView.secondaryView.setSelected(false);
                menuEntryView.tertiaryView.setSelected(false);
                menuEntryView.animate().translationX(0f).setDuration(menuEntryView.duration).start();
            }
            if (itemSelected && i3 == getChildCount() - 1 && !lastItemSelected) {
                menuEntryView.select();
            }
            i3++;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-reads the theme's color state on attach, so the gradient follows any change made
        // while the view was detached.
        setColorState(ThemeProvider.getInstance(getContext()).getColorState());
    }

    @Override
    public final void requestLayout() {

        super.requestLayout();
        post(measureRunnable);
    }

    public void setPopupLayout(final LinearLayout popupLayout) {
        this.popupLayout = popupLayout;
        // The given layout starts hidden and transparent, the same way this view starts in its
        // constructor.
        popupLayout.setVisibility(GONE);
        popupLayout.setAlpha(0f);
    }

}

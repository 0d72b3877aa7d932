/*
 * Item view for the multiple-selection strip whose public fields hold its child views, the
 * Conversation it stands for and a SelectionListener; only the Context constructor exists, so
 * every field starts null or false until assigned.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection;

import miravia.Conversation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableText;

public final class MultipleSelectionItemView extends LinearLayout {

    public ImageView imageView;
    public ThemeableImageView themedImage;
    public Conversation mergedConversation;

    public ThemeableSelectableLinearLayout itemContainer;

    public ThemeableSelectableText titleText;
    public MultipleSelection.SelectionListener selectionListener;
    public boolean selected;
    /**
     * Reports the public selected field, not the flag View.setSelected changes, so selection must
     * be written to that field.
     */
    @Override public final boolean isSelected() { return selected; }

    public Conversation getMergedConversation() {
        return mergedConversation;
    }

    public MultipleSelectionItemView(Context context) {
        super(context);
    }
}

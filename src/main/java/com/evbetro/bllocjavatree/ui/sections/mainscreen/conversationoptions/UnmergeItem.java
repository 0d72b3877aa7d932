/*
 * View item that inflates unmerge_item and keeps its icon view and content container for callers.
 * The one-argument constructor skips inflation, so both fields stay null then.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageViewBackground;

public class UnmergeItem extends LinearLayout  {
    public ThemeableImageViewBackground iconView;
    public LinearLayout contentContainer;

    public UnmergeItem(Context context) {
        super(context);
    }

    public UnmergeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        ConversationsRepository.getInstance(context);
        View rootView = inflate(context, R.layout.unmerge_item, this);

        LinearLayout backgroundWrapper = rootView.findViewById(R.id.background_wrapper);
        iconView = rootView.findViewById(R.id.icon_view);
        contentContainer = rootView.findViewById(R.id.content_container);
    }
}

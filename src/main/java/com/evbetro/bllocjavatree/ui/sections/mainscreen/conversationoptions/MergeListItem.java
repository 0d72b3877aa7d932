/*
 * View item that inflates merge_list_item and keeps its background image and content container for
 * callers to fill. The one-argument constructor skips inflation, leaving those fields null.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageViewBackground;

public class MergeListItem extends LinearLayout  {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Repository singleton taken in initView.
     */
    public ConversationsRepository conversationsDatabase;

    public ThemeableImageViewBackground backgroundImage;
    public LinearLayout container;

    public MergeListItem(Context context) {
        super(context);
    }

    public MergeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        conversationsDatabase = ConversationsRepository.getInstance(context);
        View rootView = inflate(context, R.layout.merge_list_item, this);
        LinearLayout backgroundWrapper = rootView.findViewById(R.id.background_wrapper);
        backgroundImage = rootView.findViewById(R.id.background_image);
        container = rootView.findViewById(R.id.container);
    }

    /**
     * Half the display width in pixels, rounded down by integer division: 1080 gives 540, and so
     * does 1081.
     */
    public int getScreenMidpoint() {
        return getContext().getResources().getDisplayMetrics().widthPixels / 2;
    }
}

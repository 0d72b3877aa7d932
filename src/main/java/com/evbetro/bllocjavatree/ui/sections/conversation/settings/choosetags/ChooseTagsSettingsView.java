/*
 * Inflates the tag-choosing layout and exposes its tag list and add-tag view. On first
 * construction it also stores the current time as an analytics start date.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings.choosetags;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbetro.bllocjavatree.R;

public class ChooseTagsSettingsView extends RelativeLayout {
    private static final int DEFAULT_VALUE = 0;
    public final LinearLayout tagsList;
    public final AddTagSettingsView addTagView;
    public int tagCount = DEFAULT_VALUE;

    public ChooseTagsSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_tags, this);

        // The start date is written only while it reads as the 0 default, so later constructions
        // keep the first timestamp. apply() saves it without blocking.
        SharedPreferences sp = getContext().getSharedPreferences("TREE_ANALYTICS_PREFERENCES", Context.MODE_PRIVATE);
        long startDate = sp.getLong("tree_analytics_start_date", DEFAULT_VALUE);
        if (startDate == DEFAULT_VALUE) {
            sp.edit().putLong("tree_analytics_start_date", System.currentTimeMillis()).apply();
        }

        tagsList = ChooseTagsSettingsView.this.findViewById(R.id.tags_list);
        addTagView = ChooseTagsSettingsView.this.findViewById(R.id.tags_add_tag_view);
    }

}

/*
 * Plain row container whose child view references are filled in by FocusHourView.rebuildRows after
 * it inflates focus_entry_layout into the row.
 */
package app.ui.actions;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.WeekdaySelector;

public final class FocusScheduleRowView extends LinearLayout {

    /**
     * All of these stay null until rebuildRows assigns them.
     */
    public TextView                 deleteView;
    public ThemeableTextView        startText;
    public ThemeableTextView        endText;
    public ThemeableTextView        repeatLabel;
    public WeekdaySelector          daySelector;

    public FocusScheduleRowView(Context context) {
        super(context);
    }
}

/*
 * Plain LinearLayout that holds references to the child views of one auto responder row.
 * AutoResponderListView inflates the row layout into it and fills these fields, which stay null
 * until then.
 */
package app.dispatch;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.WeekdaySelector;

public final class AutoResponderItemView extends LinearLayout {
    public TextView titleView;
    public ThemeableTextView startTimeView;
    public ThemeableTextView endTimeView;
    public ThemeableTextView dateView;
    public ThemeableTextView messageView;
    public WeekdaySelector daysSelector;
    public ThemeableTextView repeatView;

    public AutoResponderItemView(Context context) {
        super(context);
    }
}

/*
 * Form that collects a name, a day selection behind an enable switch, start and end times and a
 * contact, with save and cancel buttons. Listener objects in this package hold a reference to the
 * view and write straight into its public fields: the time listeners set startTime and endTime,
 * ConversationPickListener sets conversationId, and the day listeners flip dayEnabled. The four
 * day colours start with the default palette, and applyTheme replaces them each time the view is
 * attached.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callbacks.ActionRunnable;
import app.themes.ThemeAware;
import app.themes.ThemeManager;

import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.utils.EvbetroSwitch;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

public final class FocusHourView extends LinearLayout implements ThemeAware {
    /**
     * -1 marks conversationId, endTime and startTime as not chosen; the time listeners also reset
     * a time to -1 when they reject it.
     */
    public long conversationId = -1L;
    public long endTime = -1L;
    public long startTime = -1L;
    public final MultiUseButton cancelButton;
    public final TextView contactButton;
    public final TextView contactText;
    public final Runnable onChange;
    public final EvbetroSwitch enableSwitch;
    public final TextView endTimeButton;
    public final TextView endTimeText;
    public final LinearLayout daysContainer;
    public final TextView startTimeButton;
    public final TextView startTimeText;
    /**
     * One flag per day, seven in all; DayToggleListener maps child index i to entry i / 2.
     */
    public final boolean[] dayEnabled;
    public final MultiUseButton saveButton;
    /**
     * Colours that DaySwitchListener and DayToggleListener use to paint day views; set in the
     * constructor and again by applyTheme.
     */
    public int dayOffBackground;
    public int dayOffText;
    public int dayOnBackground;
    public int dayOnText;
    public final LinearLayout header;
    public final EditText nameInput;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplying on every attach picks up a theme change made while the view was detached.
        applyTheme(ThemeManager.getInstance(getContext()).getCurrentTheme());
    }

    @Override
    public final void applyTheme(int themeId) {
        // Theme 4 gets its own palette; every other id falls back to the same colours the
        // constructor sets.
        if (themeId == 4) {
            this.dayOnBackground = ContextCompat.getColor(getContext(), 2131100078);
            this.dayOnText = ContextCompat.getColor(getContext(), 2131099777);
            this.dayOffBackground = ContextCompat.getColor(getContext(), 2131100076);
            this.dayOffText = ContextCompat.getColor(getContext(), 2131100076);
            return;
        }
        this.dayOnBackground = ContextCompat.getColor(getContext(), 2131099778);
        this.dayOnText = ContextCompat.getColor(getContext(), 2131099762);
        this.dayOffBackground = ContextCompat.getColor(getContext(), 2131099777);
        this.dayOffText = ContextCompat.getColor(getContext(), 2131099777);
    }

    public FocusHourView(Context context, Runnable onChange2) {
        super(context);
        // All seven days start disabled.
        this.dayEnabled = new boolean[]{false, false, false, false, false, false, false};
        this.onChange = onChange2;
        View.inflate(getContext(), 2131558774, this);
        ThemeableLinearLayout linearLayout = (ThemeableLinearLayout) findViewById(2131361889);
        this.header = (LinearLayout) findViewById(2131361888);
        this.nameInput = (EditText) findViewById(2131363083);
        this.enableSwitch = (EvbetroSwitch) findViewById(2131362024);
        this.daysContainer = (LinearLayout) findViewById(2131363789);
        // Hidden (8 is GONE) until the enable switch turns on.
        this.daysContainer.setVisibility(8);
        this.startTimeText = (TextView) findViewById(2131363460);
        this.startTimeButton = (TextView) findViewById(2131363461);
        this.endTimeText = (TextView) findViewById(2131362417);
        this.endTimeButton = (TextView) findViewById(2131362418);
        this.contactText = (TextView) findViewById(2131363533);
        this.contactButton = (TextView) findViewById(2131363228);
        this.saveButton = (MultiUseButton) findViewById(2131363137);
        this.cancelButton = (MultiUseButton) findViewById(2131362425);
        this.dayOnBackground = ContextCompat.getColor(getContext(), 2131099778);
        this.dayOnText = ContextCompat.getColor(getContext(), 2131099762);
        this.dayOffBackground = ContextCompat.getColor(getContext(), 2131099777);
        this.dayOffText = ContextCompat.getColor(getContext(), 2131099777);
        // The start-time picker's StartTimeSetListener checks the choice against endTime before
        // storing it.
        this.startTimeButton.setOnClickListener(new TimePickerClickListener(this));
        this.endTimeButton.setOnClickListener(new EndTimePickerClickListener(this, 0));
        this.contactButton.setOnClickListener(new ContactClickListener(this, 0));
        this.saveButton.setButton(new ActionRunnable(this, 1));
        this.cancelButton.setButton(new CancelRunnable(this, 0));
        // The day views get their tags and click listeners only when DaySwitchListener sees the
        // switch turned on.
        this.enableSwitch.setOnSwitchListener(new DaySwitchListener(this));
    }
}

/*
 * Builds one editable focus schedule entry from the focus_schedule_entry layout and keeps its
 * state in public fields: the picked start and end times, seven repeat-day flags and the colors
 * for selected and unselected day chips. Click listeners, button runnables and the repeat switch
 * listener each receive this view and write back into those fields. Theme changes only swap the
 * stored colors. The colors are read again from the current theme each time the view is attached
 * to a window.
 */
package app.ui.actions;

import app.ui.ActionRunnable;
import app.ui.deferred.MultiActionRunnable;
import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.utils.EvbetroSwitch;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

public final class AlarmSlot extends RelativeLayout implements ThemeListener {


    /**
     * Kept for collaborators to run after a change; nothing in this class calls it.
     */
    public final Runnable                          changeCallback;


    public final EvbetroSwitch                 focusSwitch;

    /**
     * Time-of-day values from AppUtils.toMillis, where -1 means not yet picked or rejected by the
     * time picker listeners.
     */
    public long startTime;
    public long endTime;
    /**
     * One flag per weekday; DayToggleListener maps the even child at index 2i of daysContainer to
     * entry i.
     */
    public final boolean[]                   repeatDays;
    public final LinearLayout                daysContainer;

    public final TextView endTimeText;
    public final TextView endTimeRow;

    public final TextView startTimeText;
    public final TextView startTimeRow;


    public final MultiUseButton              primaryButton;
    public final MultiUseButton              secondaryButton;

    /**
     * These colors reach a day chip only when it is toggled or reset, so changing the fields does
     * not recolor chips already drawn.
     */
    public int activeBackgroundColor;
    public int activeTextColor;

    public int                               inactiveBackgroundColor;
    public int                               inactiveTextColor;
    public final AlarmSlotStore         scheduleStore;

    public AlarmSlot(Context context, Runnable changeCallback) {
        super(context);

        this.startTime = -1L;
        this.endTime = -1L;


        this.repeatDays = new boolean[]{false, false, false, false, false, false, false};

        this.changeCallback = changeCallback;

        // Inflating with this as root attaches the layout's views to this view, which is why the
        // lookups below search this.
        inflate(this.getContext(), R.layout.focus_schedule_entry, this);
        View rootView = this;

        this.focusSwitch = rootView.findViewById(R.id.optionSwitch);

        ThemeableLinearLayout repeatLayout = rootView.findViewById(R.id.repeatLayout);
        this.daysContainer = rootView.findViewById(R.id.daysContainer);
        // Stays hidden until ScheduleSwitchListener turns the repeat switch on.
        this.daysContainer.setVisibility(GONE);

        this.endTimeText = rootView.findViewById(R.id.csEndTimePickerValue);
        this.endTimeRow = rootView.findViewById(R.id.csEndTimePickerLabel);


        this.startTimeText = rootView.findViewById(R.id.csStartTimeValue);
        this.startTimeRow = rootView.findViewById(R.id.csStartTimeLabel);


        this.primaryButton = rootView.findViewById(R.id.dialogPrimaryButton);
        this.secondaryButton = rootView.findViewById(R.id.dialogSecondaryButton);

        // Initial colors; onAttachedToWindow replaces them with the values for the current theme.
        this.activeBackgroundColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_active);
        this.activeTextColor = l1.a_2.getColor(this.getContext(), R.color.white);
        this.inactiveBackgroundColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive);
        this.inactiveTextColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive);
        this.scheduleStore = new AlarmSlotStore(this.getContext());
        this.endTimeRow.setOnClickListener(new DialogClickListener(this, 0));

        this.startTimeRow.setOnClickListener(new OptionClickListener(this, 0));
        this.primaryButton.setButton(new ActionRunnable(this, 2));

        this.secondaryButton.setButton(new MultiActionRunnable(this, 1));

        this.focusSwitch.setOnSwitchListener(new ScheduleSwitchListener(this));
    }

    @Override
    public void onThemeChanged(int themeCode) {
        // Theme code 4 selects the _dark color resources. Every other code uses the light set,
        // with the active text color taken from evbetroApp_light.
        if (themeCode != 4) {
            this.activeBackgroundColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_active);
            this.activeTextColor = l1.a_2.getColor(this.getContext(), R.color.evbetroApp_light);
            this.inactiveBackgroundColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive);
            int color = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive);
            this.inactiveTextColor = color;
        } else {
            this.activeBackgroundColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_active_dark);
            this.activeTextColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive);
            this.inactiveBackgroundColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive_dark);
            this.inactiveTextColor = l1.a_2.getColor(this.getContext(), R.color.focus_duration_inactive_dark);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reading the theme on attach makes later day toggles use the colors of the theme in
        // effect, even before any change notification arrives.
        ThemeProvider provider = ThemeProvider.from(this.getContext());
        int theme = provider.currentTheme();

        this.onThemeChanged(theme);
    }




}

/*
 * Stores three views that the caller passes in already found: rootView, which getRoot returns, and
 * the pickers for hours and minutes.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evbetro.uicomponents.timepicker.ThemeableNumberPicker;

import androidx.viewbinding.ViewBinding;

/**
 * Views of time_picker.xml inside a ThemeableTimePicker; the picker itself is the root.
 */
public final class TimePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ThemeableNumberPicker hoursPicker;
    public final ThemeableNumberPicker minutesPicker;

    /**
     * Both pickers share a type, so the compiler does not check that hours comes before minutes.
     */
    public TimePickerBinding(ConstraintLayout rootView, ThemeableNumberPicker hoursPicker, ThemeableNumberPicker minutesPicker) {
        this.rootView = rootView;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Combines two ThemeableNumberPickers into an hours-and-minutes input whose value is read back as
 * a total in minutes. Requested values are held in the hours and minutes fields and are pushed to
 * the pickers only by setHoursAndMinutes and on attach. On attach each picker is also given its
 * labels and range. The minutes picker has one entry per minutesStep, so its value is an index
 * that getMinutes multiplies back by the step, while the hours picker's value is the hour itself.
 * Both pickers report scrolls to one shared ScrollValueListener, exposed through
 * getOnScrollListener.
 */
package com.evbetro.uicomponents.timepicker

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import com.evbetro.uicomponents.R
import databinding.TimePickerBinding
import ui.picker.ScrollValueListener
import ui.attrs.StyleableAttrs

class ThemeableTimePicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: TimePickerBinding

    private val minutesSuffix: String
    private val hoursSuffix: String
    private val minutesStep: Int
    private val hoursStep: Int
    private val hoursMax: Int

    private var minutes = INITIAL_VALUE
    private var hours = INITIAL_VALUE

    private val scrollListener = ScrollValueListener()

    companion object {
        const val INITIAL_VALUE = 0

        // Sets the range to 0..60/stepSize-1 and labels each index with its minute count plus the
        // suffix; with step 5 that is indexes 0..11 labelled 0min..55min. A stepSize of 0 fails at
        // the division, and the exception is only logged.
        private fun populatePicker(picker: NumberPicker, stepSize: Int, suffix: String) {
            try {
                picker.minValue = INITIAL_VALUE
                picker.maxValue = 60 / stepSize - 1

                val range = ArrayList<String>()
                for (i in 0 until 60 step stepSize) {

                    range.add("$i$suffix")
                }

                picker.displayedValues = range.toTypedArray()
            } catch (e: Exception) {
                Timber.e("Exception: $e")
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.time_picker, this)

        val hoursPicker = findViewById<ThemeableNumberPicker>(R.id.hour_picker)
        val minutesPicker = findViewById<ThemeableNumberPicker>(R.id.minute_picker)

        if (hoursPicker == null || minutesPicker == null) {
            // The message names whichever picker id is absent from the inflated layout, checking
            // hours first.
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(if (hoursPicker == null) R.id.hour_picker else R.id.minute_picker)}")
        }

        binding = TimePickerBinding(this, hoursPicker, minutesPicker)

        val styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetU, 0, 0)
        try {

            // Defaults are 5-minute steps and a 9-hour maximum when the attributes at index 1 and
            // 0 are unset.
            minutesStep = styledAttrs.getInt(1, 5)
            hoursMax = styledAttrs.getInt(0, 9)

        }
        finally {
            styledAttrs.recycle()

        }

        minutesSuffix = "min"
        hoursSuffix = "h"
        hoursStep = 1


    }

    /**
     * Converts the stored minutes field into a picker index by integer division; for example, 25
     * with step 5 gives index 5, and 17 gives 3.
     */
    private fun setMinutesPicker(minutes: Int) {
        binding.minutesPicker.value = this.minutes / minutesStep
    }

    private fun setHoursPicker(hours: Int) {
        binding.hoursPicker.value = this.hours
    }

    fun getMinutes(): Int {
        return binding.minutesPicker.value * minutesStep
    }

    fun getHours(): Int {
        return binding.hoursPicker.value
    }

    /**
     * Total minutes; for example, hours 2 and minutes index 3 with step 5 give 120 + 15 = 135.
     */
    fun getLimit(): Int {
        val hoursToMinutes = getHours() * 60
        return hoursToMinutes + getMinutes()
    }

    /**
     * -1 is treated as zero; otherwise 135 splits into 2 hours and 15 minutes.
     */
    fun setTime(limit: Int) {
        if (limit == -1) {
            setHoursAndMinutes(0, 0)
        } else {
            setHoursAndMinutes(limit / 60, limit % 60)
        }
    }

    fun setHoursAndMinutes(hours: Int, minutes: Int) {
        this.hours = hours
        this.minutes = minutes

        setMinutesPicker(this.hours)
        setHoursPicker((this.hours))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text field from taking focus for
        // typing; minutes wrap around, hours do not.
        with(binding.minutesPicker) {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = true

            populatePicker(this, minutesStep, minutesSuffix)
            setMinutesPicker(minutes)
        }

        with(binding.hoursPicker) {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = false

            // Labels are built for 0h..59h first, then maxValue narrows the range to hoursMax, so
            // with the default only 0h..9h are reachable.
            populatePicker(this, hoursStep, hoursSuffix)
            minValue = INITIAL_VALUE
            maxValue = hoursMax
            setHoursPicker(hours)
        }
        binding.minutesPicker.setOnScrollListener(scrollListener)
        binding.hoursPicker.setOnScrollListener(scrollListener)
    }

    fun getOnScrollListener(): NumberPicker.OnScrollListener {
        return scrollListener
    }

}

/*
 * A FrameLayout that, when its context resolves to an activity, registers a
 * KeyboardAvoidanceObserver for itself on the main view model's insets.maxTopAlt, tied to that
 * activity's lifecycle.
 */
package com.daldatia.ui.main.common.insets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import contexts.getActivity
import viewmodels.getMainActivityViewModel
import keyboard.KeyboardAvoidanceObserver

class KeyboardAvoidanceView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    init {
        val activity = context.getActivity()
        if (activity != null) {
            context.getMainActivityViewModel()?.insets?.maxTopAlt?.observe(activity, KeyboardAvoidanceObserver(this))
        }
    }

    companion object

}

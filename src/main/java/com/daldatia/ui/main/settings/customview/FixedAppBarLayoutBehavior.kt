package com.daldatia.ui.main.settings.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class FixedAppBarLayoutBehavior(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {
    init {
        // Installs, at construction, a listener whose override of a ignores every call.
        o = NoOpOffsetListener()
    }

    class NoOpOffsetListener : AppBarLayout.Behavior.a_2() {
        override fun a(appBarLayout: AppBarLayout?) {

        }
    }

}

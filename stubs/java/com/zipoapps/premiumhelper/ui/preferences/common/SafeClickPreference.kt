// Stand-in for the zipoapps PremiumHelper SDK's SafeClickPreference: a preference that remembers its last click.
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

open class SafeClickPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    @JvmField var lastClickTime = 0L
}

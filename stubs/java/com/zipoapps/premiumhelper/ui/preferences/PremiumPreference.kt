// Stand-in for the zipoapps PremiumHelper SDK's PremiumPreference: locked while there is no purchase (always here).
package com.zipoapps.premiumhelper.ui.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference

open class PremiumPreference(context: Context, attrs: AttributeSet? = null) : SafeClickPreference(context, attrs) {
    @JvmField var R: Preference.OnPreferenceClickListener? = null
    @JvmField var m: String? = null

    /** Locked: the user has no purchase. */
    fun F(): Boolean = !c_2.b()
}

/*
 * A main-screen fragment that can take an Intent; the default returns false.
 */
package app.ui.main

import android.content.Intent
import androidx.annotation.LayoutRes

abstract class IntentHandlingFragment : BaseMainFragment {

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    open fun handleIntent(intent: Intent?): Boolean = false

}

package scopes

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The scope of the lifecycle that owns this view (its fragment's view or its activity), so work
 * launched from the view ends with it.
 */
fun View.viewScope(): CoroutineScope = findViewTreeLifecycleOwner()!!.lifecycleScope

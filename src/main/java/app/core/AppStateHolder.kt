/*
 * Holds one boolean state flow that starts as false; state exposes that same mutable flow, so
 * callers can also write to it.
 */
package app.core

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class AppStateHolder @Inject constructor(@ApplicationContext private val context: Context) {

    private val mutableState = MutableStateFlow(false)
    val state = mutableState

}

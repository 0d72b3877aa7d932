/*
 * Passes the prompts manager's repository data store and an IconsUpdateFlagReset to d_2.a,
 * resolves the prompt as a positive swipe, then shows IconsUpdateDialog tagged with its simple
 * class name.
 */
package app.pelvevex

import I1.d_2
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.iconsupdate.IconsUpdateDialog
import app.dornedex.IconsUpdateFlagReset
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer

suspend fun fpIconsUpdateCoroutine(container: PelveVexContainer, view: FloatingPromptView, context: Context) {
    val repository = container.dependencies.promptsManager.dorneDexRepository
    d_2.a(repository.dataStore, IconsUpdateFlagReset(2, null))
    // This only posts the positive outcome to the main looper; it does not run it inline.
    view.onSwipeResolved(FloatingPromptView.Companion.SwipeOutcome.POSITIVE)
    // Throws ClassCastException unless the context is an AppCompatActivity.
    val fm = (context as AppCompatActivity).supportFragmentManager
    IconsUpdateDialog().show(fm, IconsUpdateDialog::class.java.simpleName)
}

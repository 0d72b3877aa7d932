/*
 * Runs one UI action chosen by kind and casts target to the type that action needs. If the
 * target's type does not match its kind, the cast throws ClassCastException at run time. Any kind
 * other than 0, 1 or 2 takes the animated-layout branch.
 */
package app.tasks2

import com.daldatia.ui.onboarding.setup.categorizer.CategorizerView
import app.conversations.setup.ConversationsSetupDialog
import kotlin.jvm.functions.Function0
import layout.AnimatedLayout

// Runs one deferred action; kind picks the action and target is the object it works on.
class DeferredActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = target as TreeSettingsFragment
                ConversationsSetupDialog().show(f.childFragmentManager, "javaClass")
                f.updateHighlight()
            }

            1 -> (target as Function0<*>).invoke()

            2 -> {
                val view = target as CategorizerView
                view.refreshCategorizer(false)
            }

            else -> {
                val scope = target as AnimatedLayout
                scope.animator.start()
                // The animator is started first, and then the layout's own runnable is posted to
                // run 2000 ms later.
                scope.postDelayed(scope.runnable, 2000)
            }
        }
    }
}

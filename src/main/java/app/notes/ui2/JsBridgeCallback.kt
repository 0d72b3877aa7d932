/*
 * A (String) -> Unit whose behaviour depends on kind, with three fields typed Any and cast on use:
 * kind 0 runs a page-loaded callback and may start EditorCoroutine, and any other kind forwards
 * three cast values to Hg.b_2.n.
 */
package app.notes.ui2

import Ih.i4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JsBridgeCallback(
    private val callback: Any,
    private val target: Any,
    private val session: Any,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(
        isImeVisible: String
    ) {
        when {
            kind == 0 -> {
                val onPageLoaded = callback as () -> Unit
                // Only the exact, case-sensitive string "true" launches EditorCoroutine, while
                // onPageLoaded runs first for every value.
                val finalize = isImeVisible == "true"
                onPageLoaded()
                when {
                    finalize -> {
                        val coScope = target as CoroutineScope
                        val dispatcher = Dispatchers.Main
                        val visible = session as c0.s_2
                        coScope.launch(
                            context = dispatcher,
                            block = EditorCoroutine(visible)
                        )
                    }
                }
            }

            else -> {
                val binding = callback as Lg.C_2
                val notif = target as i4_2
                val engine = session as wh.d_2
                Hg.b_2.n(binding.titleLayout, notif.A, engine)
            }
        }
    }

}

/*
 * Acts as a no-argument callback whose behaviour is chosen by mode. Mode 0 casts first to a
 * WidgetEntry callback and calls it with second. Any other mode treats first as a j1_2 scope and
 * second as the Compose accessibility delegate. It then compares the two animated offsets with the
 * values stored on the scope at the previous call, pushes updates through the delegate only if
 * something moved, and stores the current values as the new baseline. The `as` casts throw
 * ClassCastException when the arguments do not match the mode.
 */
package app.prisaza

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.platform.k1_2
import app.widget.WidgetEntry

class AccessibilityBoundsUpdater(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> (this.first as (WidgetEntry) -> Unit).invoke(this.second as WidgetEntry)
            else -> {
                // Reports scroll position changes to accessibility services.
                val scope = this.first as j1_2
                val animatedOffset = scope.g
                val animatedOffset2 = scope.h
                val previousX = scope.e
                val previousY = scope.f

                // Each delta is 0f when the offset or its stored baseline is null, as on the first
                // call. With previousX 10f and a current value of 25f, deltaX is 15f.
                val deltaX = if (animatedOffset != null && previousX != null) animatedOffset.a.invoke() - previousX else 0f
                val deltaY = if (animatedOffset2 != null && previousY != null) animatedOffset2.a.invoke() - previousY else 0f

                // When neither axis moved, nothing is sent, but the baseline below is still
                // refreshed.
                if (deltaX != 0f || deltaY != 0f) {
                    val composeViewAccessibilityDelegateCompat = this.second as AndroidComposeViewAccessibilityDelegateCompat
                    val viewId = composeViewAccessibilityDelegateCompat.G(scope.c)

                    val focusedNode = composeViewAccessibilityDelegateCompat.t().get(composeViewAccessibilityDelegateCompat.p_3) as k1_2?
                    if (focusedNode != null) {
                        // An IllegalStateException here is swallowed, so the invalidate and the
                        // per-node update below still run.
                        try {
                            composeViewAccessibilityDelegateCompat.q_3?.setBoundsInScreen(composeViewAccessibilityDelegateCompat.l(focusedNode))
                        } catch (exception: IllegalStateException) {
                        }
                    }
                    composeViewAccessibilityDelegateCompat.f.invalidate()

                    val scrolledNode = composeViewAccessibilityDelegateCompat.t().get(viewId) as k1_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c_5
                            if (layoutNode != null) {
                                // Only offsets that exist are stored under viewId, and only when
                                // both the semantics node and the layout node are present.
                                if (animatedOffset != null) {
                                    composeViewAccessibilityDelegateCompat.s.put(viewId, animatedOffset)
                                }
                                if (animatedOffset2 != null) {
                                    composeViewAccessibilityDelegateCompat.t.put(viewId, animatedOffset2)
                                }
                                composeViewAccessibilityDelegateCompat.C(layoutNode)
                            }
                        }
                    }
                }

                // This runs after the comparison, so the next call measures from this position
                // rather than from an older one.
                if (animatedOffset != null) {
                    scope.e = animatedOffset.a.invoke()
                }
                if (animatedOffset2 != null) {
                    scope.f = animatedOffset2.a.invoke()
                }
            }
        }
    }
}

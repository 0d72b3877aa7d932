/*
 * Groups static helpers, none of which reads or writes the companion fields. They include a
 * composable that shows HTML in a WebView driven by content, settings and environment effects,
 * calendar and date conversions, and registration of layout measurables under ids and tags. There
 * are also pointer-event predicates and bounds tests, a control-point solver, dp-to-pixel
 * conversion and a segment binary search. Typefaces are built in k, which both overrides delegate
 * to, with a null family in b.
 */
package app.font

import C.q0_2

import Ih.A1_2
import Ih.z1_2

import K.B3_2

import M.K0_2
import M.h1_2
import M.i0_2
import M.j1_2

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate

import environment.Environment
import environment.Locals

import html.EnvironmentEffect
import html.HtmlLoadEffect
import html.HtmlTextConfig
import html.HtmlTextRestart
import html.HtmlTextSingletons
import html.SettingsEffect
import app.notes.ui2.WebViewFactory

import settings.AppSettings

import java.util.Calendar
import java.util.Date

import kotlin.coroutines.EmptyCoroutineContext

class J_2 : G_2 {

    companion object {

        @JvmField
        var a: e0.P_2? = null

        @JvmField
        var b: e0.x_2? = null

        @JvmField
        var c: g0.a_2? = null

        /**
         * Renders htmlText in a WebView next to a zero-sized focus holder. It remembers a
         * coroutine scope, a focus requester and a state cell for the WebView, and hands that cell
         * to effects that load the HTML and apply settings and the environment.
         */
        @JvmStatic
        fun c(
            modifier: androidx.compose.ui.e_2,
            htmlText: String,
            textStyle: F1.q_2,
            config: HtmlTextConfig,
            composer: M.i_2,
            changed: Int,
        ) {
            val restartComposer = composer.j(1346319009)
            // Each parameter owns a bit slot in dirty. When the caller's bits for that slot are
            // zero, the composer is asked about the argument and 4/2, 32/16, 256/128 or 2048/1024
            // is set. A changed modifier gives 4 | changed.
            var dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.K(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (restartComposer.K(htmlText)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (restartComposer.K(textStyle)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (restartComposer.K(config)) 2048 else 1024
            }
            // 1170 is 2+16+128+1024, the value all four checks produce when they set their lower
            // bit. Together with k() this lets the whole body be skipped.
            if ((dirty and 0x16db) == 1170 && restartComposer.k()) {
                restartComposer.F()
            } else {
                restartComposer.w(773894976)
                restartComposer.w(-492369756)
                // The next slot is read. If it holds the empty marker, a new scope holder is
                // built, otherwise the stored one is reused. The same read-compare-store pattern
                // repeats for the focus requester, the WebView cell and both effects.
                val rememberedScope = restartComposer.x()
                val empty = M.i_2.a_2.a
                val scopeHolder = if (rememberedScope == empty) {
                    q0_2.c(M.J_2.g(EmptyCoroutineContext, restartComposer), restartComposer)
                } else {
                    rememberedScope
                }
                restartComposer.W(false)
                val coroutineScope = (scopeHolder as M.z_2).c
                var rememberedFocus = H.y_2.b(restartComposer, false, -492369756)
                if (rememberedFocus == empty) {
                    rememberedFocus = c0.s_2()
                    restartComposer.q(rememberedFocus)
                }
                restartComposer.W(false)
                val focusRequester = rememberedFocus as c0.s_2
                val appSettings = AppSettings.getInstance()
                // Resolves a string resource used as the label passed to the load effect.
                val label = G2.w_2.f(restartComposer, 2131886955)
                restartComposer.w(-492369756)
                // The WebView cell starts holding null. The WebView itself is only known once the
                // factory fills the cell, so every effect reads the WebView through this cell.
                var rememberedWebView = restartComposer.x()
                if (rememberedWebView == empty) {
                    rememberedWebView = Dj.a_2.h(null, h1_2.a)
                    restartComposer.q(rememberedWebView)
                }
                restartComposer.W(false)
                val webViewState = rememberedWebView as i0_2
                val webView = webViewState.value as WebView?
                restartComposer.w(1618982084)
                // The load effect is rebuilt when the cell, the HTML or the label changes. It is
                // then handed to M.J_2.c along with the WebView currently in the cell.
                val htmlChanged = restartComposer.K(webViewState) or restartComposer.K(htmlText) or
                    restartComposer.K(label)
                var loadEffect = restartComposer.x()
                if (htmlChanged || loadEffect == empty) {
                    loadEffect = HtmlLoadEffect(htmlText, label, webViewState, null)
                    restartComposer.q(loadEffect)
                }
                restartComposer.W(false)
                M.J_2.c(loadEffect as Fj.p_2<*, *, *>, restartComposer, webView)
                val settingsWebView = webViewState.value as WebView?
                restartComposer.w(511388516)
                // The settings effect is rebuilt only when the cell or the AppSettings instance
                // changes.
                val settingsChanged = restartComposer.K(webViewState) or restartComposer.K(appSettings)
                var settingsEffect = restartComposer.x()
                if (settingsChanged || settingsEffect == empty) {
                    settingsEffect = SettingsEffect(appSettings, webViewState, null)
                    restartComposer.q(settingsEffect)
                }
                restartComposer.W(false)
                M.J_2.d(appSettings, settingsWebView, settingsEffect as Fj.p_2<*, *, *>, restartComposer)
                val environment = restartComposer.b(Locals.LocalEnvironment) as Environment
                // Unlike the other two effects, the environment effect is built anew on every run
                // of this block and is never stored in a slot.
                M.J_2.d(
                    environment,
                    webViewState.value as WebView?,
                    EnvironmentEffect(environment, webViewState, null),
                    restartComposer
                )
                // Emits a layout node. While inserting, a new node is created from
                // nodeConstructor, otherwise the existing node is reused through p(). The measure
                // policy and local map are then written to it.
                restartComposer.w(733328855)
                val emptyModifier = androidx.compose.ui.e_2.a_2.c
                val measurePolicy = C.k_2.c(Y.a_2.a_3.a, false, restartComposer)
                restartComposer.w(-1323940314)
                val compositeKeyHash = restartComposer.P
                val localMap = restartComposer.S()
                val nodeConstructor = t0.e_2.a_2.b_5
                val skippableUpdate = r0.x_2.c(emptyModifier)
                if (restartComposer.a !is M.c_2) {
                    Bh.b_2.m()
                    throw NullPointerException()
                }
                restartComposer.C()
                if (restartComposer.O) {
                    restartComposer.m(nodeConstructor)
                } else {
                    restartComposer.p()
                }
                j1_2.a(t0.e_2.a_2.f_4, restartComposer, measurePolicy)
                j1_2.a(t0.e_2.a_2.e_4, restartComposer, localMap)
                val setCompositeKeyHash = t0.e_2.a_2.i
                // The composite key hash is written only on insertion or when it differs from the
                // stored slot.
                if (restartComposer.O || restartComposer.x() != compositeKeyHash) {
                    E3.b_2.f(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
                }
                z1_2.c(0, skippableUpdate, K0_2(restartComposer), restartComposer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.c_2.a
                // Width and height of zero keep the focus holder invisible, while it still carries
                // focusRequester for the factory to use.
                val zeroSize = 0f
                // Zero-sized element that only holds the focus requester
                val focusModifier = boxScope.d(
                    androidx.compose.ui.focus.b_2.a(
                        androidx.compose.foundation.layout.g_2.d(
                            androidx.compose.foundation.layout.g_2.j(emptyModifier, zeroSize),
                            zeroSize
                        ),
                        focusRequester
                    ),
                    Y.a_2.a_3.f
                )
                B3_2.a(
                    HtmlTextSingletons.focusField, focusModifier, false, false, null, null, null, null, null, false,
                    null, null, null, false, 0, 0, null, null, null, restartComposer, 54, 0
                )
                val fillModifier = androidx.compose.foundation.layout.g_2.b(modifier, 1.0f)
                // The WebView fills the full width of the caller's modifier. The factory receives
                // the text style, config, scope, focus requester and the cell, so the cell it
                // fills is the same one the effects read.
                R0.d_2.b(
                    WebViewFactory(textStyle, config, coroutineScope as fl.f_2, focusRequester, webViewState),
                    fillModifier,
                    null,
                    restartComposer,
                    0,
                    4
                )
                A1_2.b(restartComposer, false, true, false, false)
            }
            // Registers HtmlTextRestart with the original arguments and changed bits, so this
            // function can be rerun with the same inputs.
            val recomposeScope = restartComposer.a0()
            if (recomposeScope != null) {
                recomposeScope.d = HtmlTextRestart(modifier, htmlText, textStyle, config, changed)
            }
        }

        /**
         * The time zone is set before the millis, so the calendar fields are computed in that
         * zone.
         */
        @JvmStatic
        fun d(dateTime: ah.b_2): Calendar {
            val calendar = Calendar.getInstance()
            calendar.timeZone = dateTime.d
            calendar.timeInMillis = dateTime.c
            return calendar
        }

        /**
         * Subtracts the zone's raw offset, which ignores daylight saving. For c = 10,000,000 and a
         * raw offset of 3,600,000, the Date holds 6,400,000.
         */
        @JvmStatic
        fun e(dateTime: ah.b_2): Date {
            val rawOffset = dateTime.d.rawOffset.toLong()
            val millis = dateTime.c - rawOffset
            return Date(millis)
        }

        /**
         * Binds each measurable to the reference that state returns for its id. An empty list
         * returns at once.
         */
        @JvmStatic
        fun f(state: U0.J_2, measurables: List<*>) {
            val lastIndex = measurables.size - 1
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    val nextIndex = index + 1
                    val measurable = measurables[index] as app.compose.content.G_2
                    var id: Any? = androidx.compose.ui.layout.a_2.a(measurable)
                    // The id is taken from the layout-id lookup first, then from K_2.m. When both
                    // are null, a fresh Ga.c_2 object is used, which no other measurable can
                    // share.
                    if (id == null) {
                        id = K_2.m(measurable)
                        if (id == null) {
                            id = Ga.c_2()
                        }
                    }
                    val reference = state.c(id)
                    // Only a1.a_2 references are bound. The measurable is also copied onto the
                    // widget in f0 when there is one.
                    if (reference is a1.a_2) {
                        reference.e0 = measurable
                        val widget = reference.f0
                        if (widget != null) {
                            widget.j0 = measurable
                        }
                    }
                    val parentData = measurable.d()
                    val layoutId = if (parentData is U0.l_2) parentData else null
                    val tag = layoutId?.b()
                    // Tags are recorded only for String ids. An id appearing twice under one tag
                    // is added twice, since the list is never checked for duplicates.
                    if (tag != null && id is String) {
                        val taggedReference = state.c(id)
                        if (taggedReference is a1.a_2) {
                            val tags = state.d
                            val list: ArrayList<String>
                            // The list for a tag is created on first use and appended to
                            // afterwards.
                            if (!tags.containsKey(tag)) {
                                list = ArrayList()
                                tags[tag] = list
                            } else {
                                list = tags[tag]!!
                            }
                            list.add(id)
                        }
                    }
                    // Stops after the item at lastIndex.
                    if (nextIndex > lastIndex) {
                        return
                    }
                    index = nextIndex
                }
            }
        }

        /**
         * g, h and i test only the fields h and d, plus b() in h. i holds exactly when h is set
         * and d is clear, and h additionally requires b() to be false.
         */
        @JvmStatic
        fun g(event: o0.v_2): Boolean = !event.h && event.d

        @JvmStatic
        fun h(event: o0.v_2): Boolean = !event.b() && event.h && !event.d

        @JvmStatic
        fun i(event: o0.v_2): Boolean = event.h && !event.d

        // Control points of a smooth curve through the given values, solved as a tridiagonal system
        @JvmStatic
        fun j(values: ArrayList<*>): sj.l_2<Array<Float>, Array<Float>> {
            // Values 0, 3, 6 yield first = [1, 4] and second = [2, 5]. These are the one-third and
            // two-third points of each segment, as a straight line should give.
            val size = values.size
            var index = 0
            // With fewer than three values no system is formed, and two empty arrays are returned.
            if (size < 3) {
                return sj.l_2(arrayOf<Float>(), arrayOf<Float>())
            }
            val count = values.size
            val lastIndex = count - 1
            // All three arrays hold count - 1 entries, one per segment. first and second start out
            // as the lower and main diagonals and are later overwritten with the result.
            val firstList = ArrayList<Float>(lastIndex)
            for (k in 0 until lastIndex) {
                firstList.add(0.0f)
            }
            val first = firstList.toTypedArray()
            val secondList = ArrayList<Float>(lastIndex)
            for (k in 0 until lastIndex) {
                secondList.add(0.0f)
            }
            val second = secondList.toTypedArray()
            val rhsList = ArrayList<Float>(lastIndex)
            for (k in 0 until lastIndex) {
                rhsList.add(0.0f)
            }
            val rhs = rhsList.toTypedArray()
            // Row 0 has no lower entry, a main entry of 2 and a right side of v0 + 2·v1. Middle
            // rows use 1, 4 and 4·vi + 2·v(i+1).
            first[0] = 0.0f
            second[0] = 2.0f
            val firstValue = (values[0] as Number).toFloat()
            val two = 2f
            var row = 1
            rhs[0] = (values[1] as Number).toFloat() * two + firstValue
            val lastRow = count - 2
            var current = 1
            while (current < lastRow) {
                first[current] = 1.0f
                second[current] = 4.0f
                val term = (values[current] as Number).toFloat() * 4
                val next = current + 1
                rhs[current] = (values[next] as Number).toFloat() * two + term
                current = next
            }
            // The last row uses 2, 7 and 8·v(n-2) + v(n-1), where n is count.
            first[lastRow] = 2.0f
            second[lastRow] = 7.0f
            val lastTerm = (values[lastRow] as Number).toFloat() * 8
            rhs[lastRow] = (values[lastIndex] as Number).toFloat() + lastTerm
            // Forward elimination. The upper diagonal is implicitly 1 in every row, which is why
            // only the plain factor is subtracted from the main entry.
            while (row < lastIndex) {
                val previous = row - 1
                val factor = first[row] / second[previous]
                second[row] = second[row] - factor
                rhs[row] = rhs[row] - rhs[previous] * factor
                row++
            }
            // Back substitution writes the first control points into first. With 0, 3, 6: row 1
            // becomes 6 and 24, giving 4, then (6 - 4) / 2 gives 1.
            first[lastRow] = rhs[lastRow] / second[lastRow]
            var back = count - 3
            while (-1 < back) {
                first[back] = (rhs[back] - first[back + 1]) / second[back]
                back--
            }
            val lastValue = (values[lastIndex] as Number).toFloat()
            // The second control points mirror the next segment's first point about the shared
            // value, 2·v(i+1) - first(i+1). The last one averages its first point with the final
            // value.
            second[lastRow] = (first[lastRow] + lastValue) / two
            while (index < lastRow) {
                val next = index + 1
                second[index] = (values[next] as Number).toFloat() * two - first[next]
                index = next
            }
            return sj.l_2(first, second)
        }

        /**
         * Plain style 0, Normal weight and a null or empty family return Typeface.DEFAULT
         * directly. Otherwise a base from the family name, or DEFAULT when it is null, is refined
         * with the numeric weight and with italic when v_2.a matches style 1.
         */
        @JvmStatic
        fun k(fontFamily: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            if (v_2.a(fontStyle, 0) && fontWeight == FontWeight.Normal && (fontFamily == null || fontFamily.length == 0)) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (fontFamily == null) Typeface.DEFAULT else Typeface.create(fontFamily, 0),
                fontWeight.weight,
                v_2.a(fontStyle, 1)
            )
        }

        /**
         * Scales by densityDpi / 160 and truncates. At 480 dpi, 10 dp gives 30, and at 420 dpi, 1
         * dp gives 2.625, truncated to 2.
         */
        @JvmStatic
        fun l(dp: Float, context: Context): Int =
            (context.resources.displayMetrics.densityDpi / 160.0f * dp).toInt()

        /**
         * size packs the width in its upper 32 bits and the height in the lower 32. A point lying
         * exactly on an edge counts as inside.
         */
        @JvmStatic
        fun m(event: o0.v_2, size: Long): Boolean {
            val position = event.c
            val x = d0.c_2.d(position)
            val y = d0.c_2.e(position)
            return x < 0.0f || x > (size shr 32).toInt().toFloat() ||
                y < 0.0f || y > (size and 0xffffffffL).toInt().toFloat()
        }

        /**
         * For event types other than 1 the plain bounds test is used. For type 1 the bounds grow
         * by the padding on both sides, so a width of 100 with 10 of horizontal padding accepts x
         * from -10 to 110.
         */
        @JvmStatic
        fun n(event: o0.v_2, size: Long, extendedTouchPadding: Long): Boolean {
            val type = event.i
            if (!o0.F_2.a(type, 1)) {
                return m(event, size)
            }
            val position = event.c
            val x = d0.c_2.d(position)
            val y = d0.c_2.e(position)
            val minX = -d0.f_2.d(extendedTouchPadding)
            val maxX = d0.f_2.d(extendedTouchPadding) + (size shr 32).toInt()
            val minY = -d0.f_2.b(extendedTouchPadding)
            val maxY = d0.f_2.b(extendedTouchPadding) + (size and 0xffffffffL).toInt()
            return x < minX || x > maxX || y < minY || y > maxY
        }

        /**
         * Walks the class and every superclass, comparing canonical names, so subclasses of the
         * named exception also match.
         */
        @JvmStatic
        fun o(throwable: Throwable): Boolean {
            var type: Class<*>? = throwable.javaClass
            while (type != null) {
                if (type.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                type = type.superclass
            }
            return false
        }

        /**
         * Returns d0.c_2.b for a consumed event unless ignoreConsumed is true, and otherwise
         * returns the value combined from c and g.
         */
        @JvmStatic
        fun p(event: o0.v_2, ignoreConsumed: Boolean): Long {
            val sizeB = d0.c_2.f(event.c, event.g)
            return if (!ignoreConsumed && event.b()) d0.c_2.b else sizeB
        }

        /**
         * Each w call is matched by one J call, with the outer group closed last. Removing one
         * would misalign the slot reads.
         */
        @JvmStatic
        fun q(
            scope: U0.k_2,
            remeasureRequesterState: i0_2,
            measurer: U0.B_2,
            composer: M.i_2,
        ): sj.l_2<*, *> {
            composer.w(-441909499)
            composer.w(-3687241)
            var rememberedSet = composer.x()
            val empty = M.i_2.a_2.a
            // The constraint set is built from scope only once and reused afterwards.
            if (rememberedSet == empty) {
                rememberedSet = U0.n_2(scope)
                composer.q(rememberedSet)
            }
            composer.J()
            val constraintSet = rememberedSet as U0.n_2
            // The key is constant, so the measure policy and helper pair are built when the slot
            // is empty, or when K reports a change.
            val key: Int = 257
            composer.w(-3686930)
            val keyChanged = composer.K(key)
            var rememberedPair = composer.x()
            if (keyChanged || rememberedPair == empty) {
                val measurePolicy = U0.i_2(measurer, constraintSet, remeasureRequesterState)
                val onHelpersChanged = H8.a_2(2, remeasureRequesterState, constraintSet, false)
                rememberedPair = sj.l_2(measurePolicy, onHelpersChanged)
                composer.q(rememberedPair)
            }
            composer.J()
            val result = rememberedPair as sj.l_2<*, *>
            composer.J()
            return result
        }

        // Binary search over the segment directory for the segment holding the given offset
        @JvmStatic
        fun r(byteString: vl.H_2, offset: Int): Int {
            // The search covers only the first g.size directory entries and looks for offset + 1.
            val key = offset + 1
            val length = byteString.g.size
            val directory = byteString.h
            var high = length - 1
            var low = 0
            while (true) {
                val index: Int
                if (low <= high) {
                    index = (low + high) ushr 1
                    val value = directory[index]
                    if (value < key) {
                        low = index + 1
                        continue
                    }
                    if (value > key) {
                        high = index - 1
                        continue
                    }
                } else {
                    // A miss yields -low - 1, which inv turns back into low, the first entry
                    // greater than the key. With the directory [3, 7, 10], offset 6 hits index 1
                    // exactly, and offset 4 misses with low = 1, so it also returns 1.
                    index = -low - 1
                }
                return if (index < 0) index.inv() else index
            }
        }

        @JvmStatic
        fun <T : ViewBinding> viewBinding(
            fragment: Fragment,
            viewBindingFactory: (View) -> T,
        ): FragmentViewBindingDelegate<T> =
            FragmentViewBindingDelegate(fragment, viewBindingFactory)
    }

    /**
     * Uses the family's d as the family name.
     */
    override fun a(family: B_2, fontWeight: FontWeight, fontStyle: Int): Typeface {
        return k(family.d, fontWeight, fontStyle)
    }

    override fun b(fontStyle: Int, fontWeight: FontWeight): Typeface {
        return k(null, fontWeight, fontStyle)
    }
}

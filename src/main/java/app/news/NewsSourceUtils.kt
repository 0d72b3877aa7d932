/*
 * Holds unrelated static helpers: bit packing, a null fallback, a supertype search and subtype
 * shortcut over the type system in a U_2 context, builders for a preferences store and an RTP Uri,
 * and two UI functions driven by a composer. Both UI functions fold argument checks into dirty
 * flags, skip the body when nothing changed, and finally hand a0() a wrapper that calls them
 * again.
 */
package app.news

import K.P3_2
import K.Q3_2
import Lk.U_2
import app.ui.textfield.EmptyLabelLambda
import app.ui.textfield.TextFieldWithDefaultsRecomposer
import app.ui.textfield.TextKt2
import app.ui.buttons.ButtonKt
import app.theme2.AppThemeKt
import app.news.source.ConfigActions
import Yd.K_2
import Zk.I_2
import Zk.X_2
import android.net.Uri
import java.util.Locale

object NewsSourceUtils {

    // Packs two floats into one long, the first one in the upper 32 bits.
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long {
        val high = x.toRawBits().toLong()
        // Masking y drops the sign extension of toLong: y = -1f has raw bits 0xBF800000, which
        // would otherwise fill the top half. Example: x = 1f, y = 2f gives 0x3F80000040000000.
        val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        d0.a_2.c
        return packed
    }

    /**
     * Returns x when non-null, else y, and throws NullPointerException only when both are null.
     */
    @JvmStatic
    fun firstNonNull(x: Any?, y: Any?): Any {
        if (x != null) {
            return x
        }
        if (y != null) {
            return y
        }
        throw NullPointerException("Both parameters are null")
    }

    /**
     * Returns true at once when type itself passes the test (M and not i0, or K); otherwise
     * searches supertypes until one passes, returning false when the deque empties.
     */
    @JvmStatic
    fun hasNotNullSupertype(context: U_2, type: Ok.h_2, supertypesPolicy: U_2.b_2): Boolean {
        val typeSystem = context.c
        if ((!typeSystem.M(type) || typeSystem.i0(type)) && !typeSystem.K(type)) {
            context.b()
            val deque = context.g!!
            val visited = context.h!!
            deque.push(type)
            while (!deque.isEmpty()) {
                // Throws IllegalStateException once visited.d passes 1000, listing every visited
                // entry.
                if (visited.d > 1000) {
                    throw IllegalStateException(("Too many supertypes for type: " + type + ". Supertypes = " + visited.joinToString()).toString())
                }
                val current = deque.pop()
                // Entries already visited are skipped, so cycles and shared supertypes are
                // expanded once.
                if (!visited.add(current)) {
                    continue
                }
                // Entries where i0 holds, or every entry when supertypesPolicy itself is
                // U_2.b_2.c_2.a, get a null policy and are not expanded.
                val candidatePolicy = if (typeSystem.i0(current)) U_2.b_2.c_2.a else supertypesPolicy
                val policy = if (candidatePolicy == U_2.b_2.c_2.a) null else candidatePolicy
                if (policy == null) {
                    continue
                }
                for (supertype in typeSystem.w(typeSystem.k0(current))) {
                    // Each supertype is mapped by the policy before testing; a hit returns true
                    // after context.a(), which pairs the earlier context.b().
                    val next = policy.a(context, supertype)
                    if (typeSystem.M(next) && !typeSystem.i0(next) || typeSystem.K(next)) {
                        context.a()
                        return true
                    }
                    deque.add(next)
                }
            }
            context.a()
            return false
        }
        return true
    }

    @JvmStatic
    fun isTrivialSubtype(context: U_2, subType: Ok.h_2, superType: Ok.k_2): Boolean {
        // Checks run in order: e0 gives true, then i0 gives false, then A counts only when
        // context.b is set, and only then does B on k0 of subType decide.
        if (context.c.e0(subType)) {
            return true
        }
        if (context.c.i0(subType)) {
            return false
        }
        if (context.b && context.c.A(subType)) {
            return true
        }
        return context.c.B(context.c.k0(subType), superType)
    }

    @JvmStatic
    fun createPreferencesStore(name: String): H1.b_2 {
        val dispatcher = X_2.c
        val job = Sd.f_2.a()
        val scope = I_2.a(dispatcher + job)
        return H1.b_2(name, H1.a_2.e, scope)
    }

    @JvmStatic
    suspend fun invokeSafely(collector: cl.u0_2, action: suspend (cl.u0_2, Throwable?) -> Unit, cause: Throwable?) {
        try {
            action(collector, cause)
        } catch (error: Throwable) {
            // Runs action; on failure cause is attached as suppressed and the error rethrown. The
            // identity check matters because addSuppressed rejects self-suppression with
            // IllegalArgumentException.
            if (cause != null && cause !== error) {
                error.addSuppressed(cause)
            }
            throw error
        }
    }

    @JvmStatic
    fun createRtpSource(port: Int): Xd.l_2 {
        K_2.a
        Locale.US
        val value: Uri = Uri.parse("rtp://0.0.0.0:$port")
        return Xd.l_2(value)
    }

    /**
     * Shows newsSourceName on a LabeledButton colored from the local theme; a click calls onSelect
     * with newsSourceCode.
     */
    @JvmStatic
    fun NewsSourceRow(
        newsSourceName: String,
        newsSourceCode: String,
        onSelect: ConfigActions,
        composer: M.i_2,
        changed: Int
    ) {
        var dirty: Int
        val interpolated = composer.j(1461706444)
        // changed holds three bits per argument: 14 masks newsSourceName, 112 newsSourceCode, 896
        // onSelect. A zero group is filled from K: 4 or 2, then 32 or 16, then 256 or 128.
        if ((changed and 14) == 0) {
            dirty = (if (interpolated.K(newsSourceName)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 112) == 0) {
            dirty = dirty or if (interpolated.K(newsSourceCode)) 32 else 16
        }
        if ((changed and 896) == 0) {
            dirty = dirty or if (interpolated.K(onSelect)) 256 else 128
        }
        // Under mask 731, 146 means each group took the low choice (2, 16, 128); then, if k() is
        // true, F() replaces the body.
        if ((dirty and 731) == 146 && interpolated.k()) {
            interpolated.F()
        } else {
            K.n_2.a
            val labeledButtonDefaultColors = K.n_2.a(
                AppThemeKt.getLocalColors(interpolated).buttons.containerColor(),
                AppThemeKt.getLocalColors(interpolated).buttons.contentColor(),
                0L,
                0L,
                interpolated,
                32768,
                12
            )
            val labelColor = AppThemeKt.getLocalColors(interpolated).text.label
            interpolated.w(511388516)
            // The click action is rebuilt only when K flags onSelect or newsSourceCode, or x()
            // returns M.i_2.a_2.a; otherwise the stored SourceClickAction is reused.
            val invalid = interpolated.K(onSelect) or interpolated.K(newsSourceCode)
            var interpolated2 = interpolated.x()
            if (invalid || interpolated2 === M.i_2.a_2.a) {
                interpolated2 = SourceClickAction(onSelect, newsSourceCode)
                interpolated.q(interpolated2)
            }
            interpolated.W(false)
            // The flags argument moves newsSourceName's group from bits 1-3 to bits 4-6 and drops
            // the rest: dirty 4 becomes 32.
            ButtonKt.LabeledButton(
                null,
                newsSourceName,
                interpolated2 as () -> Unit,
                labeledButtonDefaultColors,
                labelColor,
                interpolated,
                (dirty shl 3) and 112,
                1
            )
        }
        // When a0() is non-null, its d receives a SourceRowWrapper carrying the same arguments and
        // the original changed.
        interpolated.a0()?.d = SourceRowWrapper(newsSourceName, newsSourceCode, onSelect, changed)
    }

    @JvmStatic
    fun NewsSourceText(
        modifier: androidx.compose.ui.e_2,
        text: String,
        color: Long,
        keyboardOptions: L0.i_2?,
        keyboardActions: L0.h_2?,
        minLines: Int,
        singleLine: Boolean,
        maxLines: Int,
        onValueChange: (String) -> Unit,
        composer: M.i_2,
        changed: Int
    ) {
        val interpolated = composer.j(-752830754)
        // The modifier group is forced to 6 whatever changed holds; only text (112) and color
        // (896) are checked, through K and f.
        var dirty = changed or 6
        if ((changed and 112) == 0) {
            dirty = dirty or if (interpolated.K(text)) 32 else 16
        }
        val dirtyAll = (if ((changed and 896) == 0) dirty or (if (interpolated.f(color)) 256 else 128) else dirty) or 0x6db6c00
        var modifier1 = modifier
        var keyboardOptions1 = keyboardOptions
        var keyboardActions1 = keyboardActions
        var minLines1 = minLines
        var singleLine1 = singleLine
        var maxLines1 = maxLines
        var onValueChange1 = onValueChange
        if ((0xb6db6db and dirtyAll) == 38347922 && interpolated.k()) {
            interpolated.F()
        } else {
            interpolated.s0()
            // With bit 0 of changed set and e0() false, F() is called; otherwise every optional
            // argument, including the caller's modifier and onValueChange, takes a fixed value.
            if ((changed and 1) != 0 && !interpolated.e0()) {
                interpolated.F()
            } else {
                modifier1 = androidx.compose.ui.e_2.a_2.c
                onValueChange1 = EmptyLabelLambda.INSTANCE
                minLines1 = 1
                singleLine1 = true
                keyboardOptions1 = null
                keyboardActions1 = null
                maxLines1 = Int.MAX_VALUE
            }
            interpolated.X()
            val typography = interpolated.b(Q3_2.b) as P3_2
            // The flags passed on are dirtyAll with bit 0 cleared by 0xffffffe.
            TextKt2.AppText(
                minLines1,
                maxLines1,
                dirtyAll and 0xffffffe,
                0,
                color,
                typography.k,
                onValueChange1,
                keyboardActions1,
                keyboardOptions1,
                interpolated,
                modifier1,
                text,
                singleLine1
            )
        }
        // The recomposer receives the resolved values, so after the defaults branch it holds those
        // fixed values rather than the arguments.
        interpolated.a0()?.d = TextFieldWithDefaultsRecomposer(modifier1, text, color, keyboardOptions1, keyboardActions1, minLines1, singleLine1, maxLines1, onValueChange1, changed)
    }

    // Moves the paired bits of each three-bit group in a packed flags value.
    @JvmStatic
    fun normalizeChangedFlags(flags: Int): Int {
        // In each three-bit group starting at bit 1, a value of 4 becomes 2 while 2 and 6 stay;
        // bits in 0xc9249249, such as bit 0 and each group's top bit, pass through.
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        return (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
    }
}

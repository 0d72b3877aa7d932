/*
 * Implements several unrelated interfaces on one object whose integer c selects the value check in
 * d. The secondary constructor ignores its arguments and fixes c at 10. The companion offers a
 * null-checking helper that forwards a list to tj.s_2.V, and a plain string join.
 */
package app.font

import android.os.Bundle

import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.sm

import kotlin.jvm.internal.Intrinsics

class H_2(@JvmField val c: Int) :
    hh.n_2,
    hh.g_2,
    bh.k_2,
    Yd.n_2.a_2,
    com.applovin.exoplayer2.g_2.a_2,
    ri_2.a_2,
    gd.l_2 {

    constructor(source: cd.b_2.a_2, extra: ed.e_2) : this(10)

    companion object {
        @JvmStatic
        fun c(
            first: Xg.f_2?,
            firstName: String,
            second: Xg.a_2?,
            secondName: String,
            list: List<*>,
        ): Any? {
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            return tj.s_2.V(list)
        }

        @JvmStatic
        fun e(prefix: String, suffix: String): String = prefix + suffix
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 =
        com.applovin.exoplayer2.i.a_2.b(bundle)

    override fun fromBundle_3(bundle: Bundle): ri_2 =
        sm.b(bundle)

    override fun a(): Boolean = false

    /**
     * A c of 4 or 5 accepts a Double in 0.0..1.0 inclusive, so 1.0 passes and 1.01 fails. Every
     * other c, including 10, requires a non-negative Long, and a value of another type throws
     * ClassCastException.
     */
    override fun d(v: Any?): Boolean {
        return when (c) {
            1, 3, 6 -> (v as Long) >= 0L
            4, 5 -> (v as Double) in 0.0..1.0
            else -> (v as Long) >= 0L
        }
    }

    override fun createExtractors(): Array<gd.h_2> = arrayOf(kd.b_2())

    override fun invoke(value: Any?) {
        value as cd.b_2
    }

    override fun isValid(values: List<*>): Boolean = values.size >= 1
}

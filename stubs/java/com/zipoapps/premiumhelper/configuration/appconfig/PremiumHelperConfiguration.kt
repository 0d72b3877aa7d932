// Stand-in for the zipoapps PremiumHelper SDK's PremiumHelperConfiguration and its builder (minified a): it keeps
// what the app configures. The SDK builder's checks are in RatioApplication itself and stay there.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.os.Bundle
import bi.b_2

class PremiumHelperConfiguration(
    @JvmField val a: Class<*>,
    @JvmField val b: Class<*>?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: IntArray,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: IntArray,
    @JvmField val i: IntArray,
    @JvmField val j: Boolean,
    @JvmField val k: Boolean,
    @JvmField val l: Boolean,
    @JvmField val m: Any?,
    @JvmField val n: Bundle,
    @JvmField val o: Map<String, String>,
) {
    class a_2(@JvmField val a: Int) {
        @JvmField val b = HashMap<String, String>()
        @JvmField var c: Any? = null
        @JvmField var d = IntArray(0)
        @JvmField var g = IntArray(0)
        @JvmField var h = IntArray(0)
        @JvmField var i: Class<*>? = null
        @JvmField var j: Class<*>? = null
        @JvmField var k = false
        @JvmField var l = false
        @JvmField var m: Any? = null
        @JvmField val n = Bundle()

        fun <T> a(key: b_2<T>, value: T): a_2 {
            b[key.a] = value.toString()
            return this
        }
    }
}

// Stand-in for the zipoapps PremiumHelper SDK's rate dialog style (minified ni.e): the colours the app gives.
package ni

class e_2(
    @JvmField val a: Int,
    @JvmField val b: Int?,
    @JvmField val c: Int?,
    @JvmField val d: Int?,
    @JvmField val e: Int?,
    @JvmField val f: Int?,
)

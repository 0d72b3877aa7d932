// Stand-in for the zipoapps PremiumHelper SDK's support e-mail pair (minified ni.f).
package ni

class f_2(@JvmField val a: String, @JvmField val b: String)

// Stand-in for the zipoapps PremiumHelper SDK's configuration keys (minified bi.b): a key name and its default.
package bi

import com.zipoapps.premiumhelper.ui.rate.f_2

class b_2<T>(@JvmField val a: String, @JvmField val b: T) {
    enum class e_2 { STARS, THUMBSUP }

    enum class b_3 { SESSION, GLOBAL }

    companion object {
        @JvmField val k = b_2("main_sku", "")
        @JvmField val l = b_2("onetime_sku", "")
        @JvmField val m = b_2("onetime_strikethrough_sku", "")
        @JvmField val n = b_2("ad_unit_banner", "")
        @JvmField val o = b_2("ad_unit_interstitial", "")
        @JvmField val p = b_2("ad_unit_native", "")
        @JvmField val q = b_2("ad_unit_rewarded", "")
        @JvmField val r = b_2("ad_unit_exit_banner", "")
        @JvmField val s = b_2("ad_unit_exit_native", "")
        @JvmField val v = b_2("param_v", 0L)
        @JvmField val w = b_2("rate_us_mode", f_2.b_2.VALIDATE_INTENT)
        @JvmField val y = b_2("terms_url", "")
        @JvmField val z = b_2("privacy_url", "")
        @JvmField val C = b_2("rate_on_exit", false)
        @JvmField val D = b_2("param_d", 0L)
        @JvmField val E = b_2("param_e", b_3.SESSION)
        @JvmField val G = b_2("interstitial_capping_seconds", 0L)
        @JvmField val J = b_2("interstitial_capping_type", b_3.SESSION)
        @JvmField val X = b_2("param_x", false)
        @JvmField val b0 = b_2("ads_provider", "")
        @JvmField val d0 = b_2("ad_unit_applovin_mrec", "")
        @JvmField val o0 = b_2("rate_us_type", e_2.STARS)
        @JvmField val p0 = b_2("support_email", "")
        @JvmField val q0 = b_2("support_vip_email", "")
        @JvmField val t0 = b_2("param_t0", false)
    }
}

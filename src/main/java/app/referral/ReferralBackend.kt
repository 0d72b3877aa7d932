package app.referral

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import rl.r_2
import rl.s_2

/**
 * Referral backend; the companion holds the base URL and the JSON configuration.
 */
interface ReferralBackend {
  companion object {
    /**
     * The trailing slash lets relative paths resolve beneath the app segment.
     */
    val functionsUrl: HttpUrl = "https://api.example/app/".toHttpUrl()
    val json: r_2 = s_2.a {
      c = true
    }
  }
}

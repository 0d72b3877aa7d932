package app.referral

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.serialization.json.Json

/**
 * Referral backend; the companion holds the base URL and the JSON configuration.
 */
interface ReferralBackend {
  companion object {
    /**
     * The trailing slash lets relative paths resolve beneath the app segment.
     */
    val functionsUrl: HttpUrl = "https://api.example/app/".toHttpUrl()
    val json: Json = Json {
      ignoreUnknownKeys = true
    }
  }
}

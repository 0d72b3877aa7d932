/*
 * String configuration flags whose defaults are text timestamps, a code, JSON objects mapping one
 * offering identifier to another, a notification spec with delay hours, title and message, and an
 * empty JSON array. No entry sets a debug override.
 */
package com.evbetro.common.config

import androidx.annotation.Keep

@Keep
enum class StringFlag(val defaultValue: String, val debugOverride: String? = null) {
  LEGACY_USER_CUT_OFF_DATE("Oct 06 00:00:00 GMT+02:00 2021"),
  FORCE_LEGACY_USER_CODE("R4TI0L3GACY"),
  FORCE_LEGACY_USER_CODE_VALID_CUT_OFF_DATE("Nov 27 00:00:00 GMT+02:00 2022"),
  DISCOUNT_OFFERINGS_MAP(
    """{
	"ratio_monthly_west_5": "ratio_referral_cheap",
	"ratio_monthly_west_10": "ratio_referral_expensive"
}""",
  ),
  DEMO_PERIOD_OFFERINGS_MAP(
    """{
	"ratio_monthly_west_5": "ratio_demo_1",
	"ratio_monthly_west_10": "ratio_demo_2"
}"""
  ),
  REACTIVATION_NOTIFICATION(
    """{
    "delayHours":"36",
    "title":"Start a healthier relationship with your phone",
    "msg":"Ratio helps you stop wasting time on your phone. Try it while your free demo is still active!"
}"""
  ),
  PAYWALL_PROMOTIONS(
    """[
]"""
  )
}

/*
 * Numeric configuration flags, each with a default and no debug override set.
 */
package com.evbetro.common.config

import androidx.annotation.Keep

@Keep
enum class NumberFlag(val defaultValue: Long, val debugOverride: Long? = null) {
  FP_REVIEW_TIMING(8),
  IN_APP_REVIEW_TIMING(9),
  USAGE_GOALS_SURVEY_DELAY(7),
}

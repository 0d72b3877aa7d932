/*
 * Three horizontal alignment options, kept by @Keep from shrinker renaming.
 */
package com.evbetro.common.data.settings

import androidx.annotation.Keep

@Keep
enum class HorizontalAlignment {
   LEFT,
   CENTER,
   RIGHT
}

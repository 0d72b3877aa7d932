/*
 * Pairs a store key with an optional drawable for one icon.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import android.graphics.drawable.Drawable

data class IconViewEntity(
    val keyInStore: String,
    val drawable: Drawable? = null
)

/*
 * Reads the icon pack names and the preview package list from the context's resources, looking
 * them up again on each call or property read.
 */
package com.evbetro.ratioicons.provider

import android.content.Context
import com.evbetro.ratioicons.R

class IconPackResourceProvider(
    val context: Context
) {
    val previewApps: Array<String>
        get() = context.resources.getStringArray(R.array.icon_pack_preview_packages)

    fun ratioIconPackName(): String {
        return context.getString(R.string.ratio_icon_pack_name)
    }

    fun systemIconPackName(): String {
        return context.getString(R.string.system_icons)
    }
}

/*
 * Builds a fixed list of package names for previews, mixing hard-coded packages with the device's
 * current default dialer, SMS and camera apps.
 */
package com.evbetro.ratioicons.common

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.provider.Telephony
import android.telecom.TelecomManager

fun Context.getDefaultAppsForPreview(): List<String> {
    // Defaults that can't be found become empty strings, so the list always has nine entries.
    return listOf(
        getDefaultDialerPackageName() ?: "",
        Telephony.Sms.getDefaultSmsPackage(this) ?: "",
        "com.android.chrome",
        "com.android.camera",
        "com.android.camera2",
        getDefaultCameraAppPackageName() ?: "",
        "com.google.android.gm",
        "com.google.android.apps.photos",
        "com.google.android.calendar"
    )
}

fun Context.getDefaultDialerPackageName(): String? {
    // The safe cast turns a missing or unexpected service into a null result.
    val telecomManager = getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
    return telecomManager?.defaultDialerPackage
}

fun Context.getDefaultCameraAppPackageName(): String? {
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Flags of 0 add no match filters; a null ResolveInfo yields null.
    val resolveInfo = packageManager
        .resolveActivity(cameraIntent, 0)
    return resolveInfo?.resolvePackageName
}

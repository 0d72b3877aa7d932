/*
 * Holds SDK level constants and decides whether the running release is Tiramisu or later. When
 * SDK_INT is below 33, it falls back to comparing the build codename.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions

import java.util.Locale

object SdkVersions {
    const val SDK_30 = 30

    const val SDK_31 = 31
    const val BUILD_VERSION_CODE_TIRAMISU = 33
    private const val BASE_SDK = 1000000

    @JvmField
    val baseVersion: Int

    init {
        // baseVersion is 0 on every API level, and the reads below do not change it.
        baseVersion = 0
        // The extension versions are queried on API 30+ but the results are not kept
        if (isAtLeastR()) {
            readVersionOf(SDK_30)
        }
        if (isAtLeastR()) {
            readVersionOf(SDK_31)
        }
        if (isAtLeastR()) {
            readVersionOf(BUILD_VERSION_CODE_TIRAMISU)
        }
        if (isAtLeastR()) {
            readVersionOf(BASE_SDK)
        }
    }

    private fun readVersionOf(version: Int): Int {
        return ExtensionVersionReader.instance.extensionVersionOf(version)
    }

    private fun isAtLeastR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * Returns true if [codename] is not a release build and sorts at or after [targetCodename],
     * ignoring case.
     */
    @JvmStatic
    fun isAfterTiramisu(targetCodename: String, codename: String): Boolean {
        // Release builds report REL as their codename, which is rejected here. For example, a
        // target of Tiramisu with codename Tiramisu compares to 0 and gives true, while Sv2
        // becomes SV2, sorts before TIRAMISU and gives false.
        if ("REL" == codename) {
            return false
        }

        // This is a plain letter comparison after uppercasing with Locale.ROOT, so any codename
        // sorting after the target counts, such as UpsideDownCake.
        return codename.uppercase(Locale.ROOT).compareTo(targetCodename.uppercase(Locale.ROOT)) >= 0
    }

    /**
     * Returns true if this release is Tiramisu or later
     */
    @JvmStatic
    val isTiramisuOrLater: Boolean
        get() {
            // On API 33 and above, SDK_INT alone decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true
            }

            @Suppress("RedundantIf")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                isAfterTiramisu("Tiramisu", Build.VERSION.CODENAME)
            } else {
                false
            }
        }

    /**
     * SdkExtensions exists only from API 30, so every call through this reader must sit behind a
     * check like isAtLeastR.
     */
    class ExtensionVersionReader {
        fun extensionVersionOf(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }

        companion object {
            @JvmField
            val instance: ExtensionVersionReader = ExtensionVersionReader()
        }
    }
}

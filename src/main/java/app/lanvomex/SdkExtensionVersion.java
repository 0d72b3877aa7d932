/*
 * Reads an SDK extension version through SdkExtensions; warmUp does nothing.
 */
package app.lanvomex;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {
    public static void warmUp() {}

    public static int getExtension() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}

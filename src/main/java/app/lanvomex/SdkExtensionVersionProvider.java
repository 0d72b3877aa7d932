/*
 * Singleton that forwards to SdkExtensionVersion.getExtension and returns its value unchanged.
 */
package app.lanvomex;

public final class SdkExtensionVersionProvider
{
    public final static SdkExtensionVersionProvider INSTANCE = new SdkExtensionVersionProvider();

    public final int getSdkExtensionVersion()
    {
        return SdkExtensionVersion.getExtension();
    }
}

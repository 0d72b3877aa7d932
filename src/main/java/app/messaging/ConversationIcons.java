/*
 * Maps app keys such as "whatsapp" or "sms" to drawable ids, package names and display labels, and
 * maps package names back to keys. The "sms" key has no fixed package: it resolves through the
 * device's default SMS app, which getDefaultSmsPackage looks up once and keeps in lastSmsPackage.
 * Later calls reuse that stored value, so getPackageName, getAppLabel and getAppKey agree on one
 * package.
 */
package app.messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Telephony;

public final class ConversationIcons {

    /**
     * An empty value means no lookup has succeeded yet; once set, the value is kept for the life
     * of the process.
     */
    public static String lastSmsPackage = "";

    /**
     * A null key becomes "" and falls through to the default id; "sms" returns the same id here as
     * in getIconRes.
     */
    public static int getAltIconRes(String str) {
        if (str == null) {
            str = "";
        }

        switch (str) {
            case "whatsapp":
                return 2131231370;
            case "instagram":
                return 2131231361;
            case "signal":
                return 2131231365;
            case "telegram":
                return 2131231368;
            case "sms":
                return 2131231366;
        }

        return 2131231363;
    }

    /**
     * Unknown keys, including the "facebook" keys and null, get the default id at the end.
     */
    public static int getIconRes(String str) {
        if (str == null) {
            str = "";
        }

        switch (str) {
            case "whatsapp":
                return 2131231369;
            case "instagram":
                return 2131231360;
            case "signal":
                return 2131231364;
            case "telegram":
                return 2131231367;
            case "sms":
                return 2131231366;
        }

        return 2131231362;
    }

    /**
     * Unlike the icon lookups there is no null guard, so str must be non-null; an unknown key
     * returns null.
     */
    public static String getPackageName(Context context, String str) {
        switch (str) {
            case "facebook":
                return "com.facebook.orca";
            case "facebook_lite":
                return "com.facebook.mlite";
            case "whatsapp":
                return "com.whatsapp";
            case "instagram":
                return "com.instagram.android";
            case "signal":
                return "org.thoughtcrime.securesms";
            case "telegram":
                return "org.telegram.messenger";
            case "sms":
                return getDefaultSmsPackage(context);
        }
        return null;
    }

    /**
     * For "sms" the label comes from PackageManager; if that package is not installed, the stack
     * trace is printed and "" is returned.
     */
    public static String getAppLabel(Context context, String str) {
        if (str == null) return null;
        switch (str) {
            case "facebook":
                return "Facebook";
            case "facebook_lite":
                return "Facebook Lite";
            case "whatsapp":
                return "Whatsapp";
            case "instagram":
                return "Instagram";
            case "signal":
                return "Signal";
            case "telegram":
                return "Telegram";
            case "sms":
                String smsLabel = "";
                try {
                    smsLabel = context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(getDefaultSmsPackage(context), 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return smsLabel;
        }
        return null;
    }

    /**
     * Reverses getPackageName: "com.whatsapp" gives "whatsapp". Any other package gives "sms" only
     * if it equals the default SMS package, and null otherwise.
     */
    public static String getAppKey(Context context, String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "com.facebook.orca":
                return "facebook";
            case "com.facebook.mlite":
                return "facebook_lite";
            case "com.whatsapp":
                return "whatsapp";
            case "com.instagram.android":
                return "instagram";
            case "org.thoughtcrime.securesms":
                return "signal";
            case "org.telegram.messenger":
                return "telegram";
            default:
                // The default SMS package is checked only after all fixed names fail.
                return str.equals(getDefaultSmsPackage(context)) ? "sms" : null;
        }
    }

    /**
     * Asks Telephony only while the stored value is empty; a failed lookup is logged and the
     * current stored value, possibly "", is returned.
     */
    public static String getDefaultSmsPackage(Context context) {
        try {
            if (lastSmsPackage.isEmpty()) {
                lastSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return lastSmsPackage;
    }
}

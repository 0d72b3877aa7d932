/*
 * Lists several messaging apps' package names plus the device's default SMS package, which is
 * fetched from Telephony and kept in a static cache.
 */
package app.onboarding;

import android.content.Context;
import android.provider.Telephony;

import java.util.Arrays;
import java.util.List;

import logging.Logger2;

public final class MessagingPackages {
   public static String defaultSmsPackage = "";

   public static List<String> getMessagingPackages(Context context) {
      return Arrays.asList(new String[]{"com.whatsapp", "com.instagram.android", "com.facebook.orca", "com.facebook.mlite", "org.thoughtcrime.securesms", "org.telegram.messenger", getDefaultSmsPackage(context)});
   }

   public static String getDefaultSmsPackage(Context context) {
      try {
         // The lookup repeats only while the cache is empty; a failure is logged and the current
         // cached value is returned.
         if(defaultSmsPackage.isEmpty()) {
            defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
         }
      } catch (Exception error) {
         Logger2.log(error);
      }

      return defaultSmsPackage;
   }
}

package com.daldatia;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.daldatia";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 6030773;

  public static final String VERSION_NAME = "7.1.6";

  public static final String VERSION_NAME_FULL = "7.1.6";

  public static final String APPLICATION_NAME = "Ratio";

  public static final String MIXPANEL_KEY = "YOUR_MIXPANEL_TOKEN";

  public static final boolean LANGUAGES_EXPERIMENTAL_ENABLED = true;

  public static final boolean SHAZAM_EXPERIMENTAL_ENABLED = false;

  public static final long TIMESTAMP = 1770740200963L;
}

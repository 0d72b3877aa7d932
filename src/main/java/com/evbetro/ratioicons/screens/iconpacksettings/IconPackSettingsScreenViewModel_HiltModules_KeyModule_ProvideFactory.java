/*
 * Supplies the IconPackSettingsScreenViewModel key string through the Provider interface. get()
 * delegates to the static provide(), which reads KeyModule.provide() and checks the result for
 * null. create() returns one shared factory held by InstanceHolder.
 */
package com.evbetro.ratioicons.screens.iconpacksettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IconPackSettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IconPackSettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = IconPackSettingsScreenViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null, so no caller receives a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once, on the first initialization of InstanceHolder; the factory holds no state, so
     * every caller can share this object.
     */
    private static final IconPackSettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IconPackSettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static IconPackSettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

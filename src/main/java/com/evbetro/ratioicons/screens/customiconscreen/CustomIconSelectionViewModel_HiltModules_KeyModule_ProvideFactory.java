/*
 * Provides the CustomIconSelectionViewModel key string as a Provider. get() and the static
 * provide() both take the value from KeyModule.provide() and reject null. create() hands back one
 * shared factory held by InstanceHolder.
 */
package com.evbetro.ratioicons.screens.customiconscreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomIconSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomIconSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = CustomIconSelectionViewModel_HiltModules.KeyModule.provide();
    // Throws when the key is null, so get() never returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, the first time InstanceHolder is touched; the factory keeps no state, so
     * this single object is reused.
     */
    private static final CustomIconSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomIconSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CustomIconSelectionViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

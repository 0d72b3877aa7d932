/*
 * Supplies the ChangesAreNotSavedViewModel key string as a Provider. Both get() and the static
 * provide() read KeyModule.provide() and reject a null result. create() does not build a new
 * factory; it returns the one instance kept in InstanceHolder.
 */
package com.evbetro.ratioicons.screens.changesarenotsaved;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangesAreNotSavedViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangesAreNotSavedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ChangesAreNotSavedViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null, so callers never receive a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialized by create(); the factory holds no
     * state, so a single instance can serve every caller.
     */
    private static final ChangesAreNotSavedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangesAreNotSavedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ChangesAreNotSavedViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

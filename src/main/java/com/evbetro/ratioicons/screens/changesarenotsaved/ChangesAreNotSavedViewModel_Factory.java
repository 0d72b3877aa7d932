/*
 * Builds ChangesAreNotSavedViewModel objects from a supplied provider of AppDependencies. create()
 * and the constructor only store that provider, so nothing is resolved up front; each get() asks
 * the provider for an AppDependencies and hands it to newInstance, which calls the constructor.
 */
package com.evbetro.ratioicons.screens.changesarenotsaved;

import app.insets.AppDependencies;

import javax.inject.Provider;

public final class ChangesAreNotSavedViewModel_Factory implements Provider<ChangesAreNotSavedViewModel> {
  private final Provider<AppDependencies> appDependenciesProvider;

  public ChangesAreNotSavedViewModel_Factory(Provider<AppDependencies> appDependenciesProvider) {
    this.appDependenciesProvider = appDependenciesProvider;
  }

  @Override
  public ChangesAreNotSavedViewModel get() {
    // A new ViewModel is built on every call, and nothing is cached here.
    return newInstance(appDependenciesProvider.get());
  }

  public static ChangesAreNotSavedViewModel_Factory create(
      Provider<AppDependencies> appDependenciesProvider) {
    return new ChangesAreNotSavedViewModel_Factory(appDependenciesProvider);
  }

  public static ChangesAreNotSavedViewModel newInstance(AppDependencies appDependencies) {
    return new ChangesAreNotSavedViewModel(appDependencies);
  }
}

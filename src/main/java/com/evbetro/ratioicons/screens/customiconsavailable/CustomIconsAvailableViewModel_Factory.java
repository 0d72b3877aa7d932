/*
 * Produces CustomIconsAvailableViewModel objects from a provider of AppDependencies. create() only
 * wraps the provider; each get() then asks it for an AppDependencies and passes that to
 * newInstance, which invokes the constructor.
 */
package com.evbetro.ratioicons.screens.customiconsavailable;

import app.insets.AppDependencies;

import javax.inject.Provider;

public final class CustomIconsAvailableViewModel_Factory implements Provider<CustomIconsAvailableViewModel> {
  private final Provider<AppDependencies> appDependenciesProvider;

  public CustomIconsAvailableViewModel_Factory(Provider<AppDependencies> appDependenciesProvider) {
    this.appDependenciesProvider = appDependenciesProvider;
  }

  @Override
  public CustomIconsAvailableViewModel get() {
    // A fresh ViewModel is created per call, built from whatever the provider returns at that
    // moment.
    return newInstance(appDependenciesProvider.get());
  }

  public static CustomIconsAvailableViewModel_Factory create(
      Provider<AppDependencies> appDependenciesProvider) {
    return new CustomIconsAvailableViewModel_Factory(appDependenciesProvider);
  }

  public static CustomIconsAvailableViewModel newInstance(AppDependencies appDependencies) {
    return new CustomIconsAvailableViewModel(appDependencies);
  }
}

/*
 * Creates CustomIconSelectionViewModel objects from a provider of AppDependencies. The constructor
 * and create() only keep the provider; get() resolves it and passes the result to newInstance,
 * which calls the ViewModel constructor.
 */
package com.evbetro.ratioicons.screens.customiconscreen;

import app.insets.AppDependencies;

import javax.inject.Provider;

public final class CustomIconSelectionViewModel_Factory implements Provider<CustomIconSelectionViewModel> {
  private final Provider<AppDependencies> appDependenciesProvider;

  public CustomIconSelectionViewModel_Factory(Provider<AppDependencies> appDependenciesProvider) {
    this.appDependenciesProvider = appDependenciesProvider;
  }

  @Override
  public CustomIconSelectionViewModel get() {
    // The provider is queried and a new ViewModel is built on each call.
    return newInstance(appDependenciesProvider.get());
  }

  public static CustomIconSelectionViewModel_Factory create(
      Provider<AppDependencies> appDependenciesProvider) {
    return new CustomIconSelectionViewModel_Factory(appDependenciesProvider);
  }

  public static CustomIconSelectionViewModel newInstance(AppDependencies appDependencies) {
    return new CustomIconSelectionViewModel(appDependencies);
  }
}

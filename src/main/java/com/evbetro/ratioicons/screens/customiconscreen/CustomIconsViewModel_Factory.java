/*
 * Builds CustomIconsViewModel objects from two providers, one for AppDependencies and one for
 * IconPackResourceProvider. The constructor and create() only store them. get() resolves both and
 * passes them to newInstance in the order the ViewModel constructor expects.
 */
package com.evbetro.ratioicons.screens.customiconscreen;

import app.insets.AppDependencies;

import com.evbetro.ratioicons.provider.IconPackResourceProvider;

import javax.inject.Provider;

public final class CustomIconsViewModel_Factory implements Provider<CustomIconsViewModel> {
  private final Provider<AppDependencies> appDependenciesProvider;

  private final Provider<IconPackResourceProvider> iconPackResourceProvider;

  public CustomIconsViewModel_Factory(Provider<AppDependencies> appDependenciesProvider,
      Provider<IconPackResourceProvider> iconPackResourceProvider) {
    this.appDependenciesProvider = appDependenciesProvider;
    this.iconPackResourceProvider = iconPackResourceProvider;
  }

  @Override
  public CustomIconsViewModel get() {
    // Both providers are queried on every call, AppDependencies first, and a new ViewModel is
    // returned each time.
    return newInstance(appDependenciesProvider.get(), iconPackResourceProvider.get());
  }

  public static CustomIconsViewModel_Factory create(Provider<AppDependencies> appDependenciesProvider,
      Provider<IconPackResourceProvider> iconPackResourceProvider) {
    return new CustomIconsViewModel_Factory(appDependenciesProvider, iconPackResourceProvider);
  }

  /**
   * Argument order must match the CustomIconsViewModel constructor, dependencies first and then
   * the icon pack resource provider.
   */
  public static CustomIconsViewModel newInstance(AppDependencies appDependencies,
      IconPackResourceProvider iconPackResourceProvider) {
    return new CustomIconsViewModel(appDependencies, iconPackResourceProvider);
  }
}

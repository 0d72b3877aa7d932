/*
 * Creates IconPackSettingsScreenViewModel objects from a provider of AppDependencies and a
 * provider of IconPackResourceProvider. create() and the constructor only keep the two providers.
 * Each get() resolves both and hands them to newInstance, which passes them to the ViewModel
 * constructor in the same order.
 */
package com.evbetro.ratioicons.screens.iconpacksettings;

import app.insets.AppDependencies;

import com.evbetro.ratioicons.provider.IconPackResourceProvider;

import javax.inject.Provider;

public final class IconPackSettingsScreenViewModel_Factory implements Provider<IconPackSettingsScreenViewModel> {
  private final Provider<AppDependencies> appDependenciesProvider;

  private final Provider<IconPackResourceProvider> iconPackResourceProvider;

  /**
   * The parameter order, dependencies first and resources second, is the order create() uses and
   * get() relies on.
   */
  public IconPackSettingsScreenViewModel_Factory(
      Provider<AppDependencies> appDependenciesProvider,
      Provider<IconPackResourceProvider> iconPackResourceProvider) {
    this.appDependenciesProvider = appDependenciesProvider;
    this.iconPackResourceProvider = iconPackResourceProvider;
  }

  @Override
  public IconPackSettingsScreenViewModel get() {
    // Both providers are resolved anew on every call, and each call yields a distinct ViewModel.
    return newInstance(appDependenciesProvider.get(), iconPackResourceProvider.get());
  }

  public static IconPackSettingsScreenViewModel_Factory create(
      Provider<AppDependencies> appDependenciesProvider,
      Provider<IconPackResourceProvider> iconPackResourceProvider) {
    return new IconPackSettingsScreenViewModel_Factory(appDependenciesProvider, iconPackResourceProvider);
  }

  /**
   * Keep this parameter order in step with the IconPackSettingsScreenViewModel constructor.
   */
  public static IconPackSettingsScreenViewModel newInstance(AppDependencies appDependencies,
      IconPackResourceProvider iconPackResourceProvider) {
    return new IconPackSettingsScreenViewModel(appDependencies, iconPackResourceProvider);
  }
}

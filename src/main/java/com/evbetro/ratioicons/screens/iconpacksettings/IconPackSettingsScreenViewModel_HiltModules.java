/*
 * Groups the binding and key holders for IconPackSettingsScreenViewModel; both nested classes have
 * private constructors.
 */
package com.evbetro.ratioicons.screens.iconpacksettings;

import androidx.lifecycle.ViewModel;

public final class IconPackSettingsScreenViewModel_HiltModules {
  private IconPackSettingsScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; it only declares that this ViewModel is exposed as a ViewModel.
     */
    public abstract ViewModel binds(IconPackSettingsScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.evbetro.ratioicons.screens.iconpacksettings.IconPackSettingsScreenViewModel";
    }
  }
}

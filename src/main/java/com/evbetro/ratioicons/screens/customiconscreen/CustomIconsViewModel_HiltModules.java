/*
 * Groups the binding and key holders for CustomIconsViewModel; only KeyModule contains code that
 * runs.
 */
package com.evbetro.ratioicons.screens.customiconscreen;

import androidx.lifecycle.ViewModel;

public final class CustomIconsViewModel_HiltModules {
  private CustomIconsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares only the upcast of CustomIconsViewModel to ViewModel.
     */
    public abstract ViewModel binds(CustomIconsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.evbetro.ratioicons.screens.customiconscreen.CustomIconsViewModel";
    }
  }
}

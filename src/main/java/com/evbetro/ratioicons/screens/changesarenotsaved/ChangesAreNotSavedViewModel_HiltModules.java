/*
 * Groups two nested holders for ChangesAreNotSavedViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule supplies its string key.
 */
package com.evbetro.ratioicons.screens.changesarenotsaved;

import androidx.lifecycle.ViewModel;

public final class ChangesAreNotSavedViewModel_HiltModules {
  private ChangesAreNotSavedViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; it only declares that the concrete ViewModel can be handed out as a ViewModel.
     */
    public abstract ViewModel binds(ChangesAreNotSavedViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.evbetro.ratioicons.screens.changesarenotsaved.ChangesAreNotSavedViewModel";
    }
  }
}

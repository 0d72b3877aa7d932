/*
 * Declares the one method that fills the dependencies of a ChangesAreNotSavedBottomSheet instance.
 */
package com.evbetro.ratioicons.bottomsheet;

public interface ChangesAreNotSavedBottomSheet_GeneratedInjector {
  void injectChangesAreNotSavedBottomSheet(
      ChangesAreNotSavedBottomSheet changesAreNotSavedBottomSheet);
}

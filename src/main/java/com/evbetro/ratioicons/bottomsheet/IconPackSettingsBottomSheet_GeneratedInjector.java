/*
 * Declares the one method that fills the dependencies of an IconPackSettingsBottomSheet instance.
 */
package com.evbetro.ratioicons.bottomsheet;

public interface IconPackSettingsBottomSheet_GeneratedInjector {
  void injectIconPackSettingsBottomSheet(IconPackSettingsBottomSheet iconPackSettingsBottomSheet);
}

/*
 * Declares the one method that fills the dependencies of a CustomIconsBottomSheet instance.
 */
package com.evbetro.ratioicons.bottomsheet;

public interface CustomIconsBottomSheet_GeneratedInjector {
  void injectCustomIconsBottomSheet(CustomIconsBottomSheet customIconsBottomSheet);
}

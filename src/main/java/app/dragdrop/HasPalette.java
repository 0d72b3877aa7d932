/*
 * Single-method interface for types that return an InsetsViewModel.
 */
package app.dragdrop;

import app.insets2.InsetsViewModel;

public interface HasPalette {
    InsetsViewModel getPalette();
}

/*
 * Wraps a single LinearLayout, passed as view, in the final layout field.
 */
package app.binding;

import android.widget.LinearLayout;

import binding.LayoutBinding;

public final class SingleLayoutHolder implements LayoutBinding {
  public final LinearLayout layout;

  public SingleLayoutHolder(LinearLayout view) {
    this.layout = view;
  }
}

package app.binding;

import android.widget.LinearLayout;

import binding.LayoutBinding;

/**
 * Exposes the root LinearLayout; the reference never changes after construction.
 */
public final class CategorizerBinding implements LayoutBinding {
  public final LinearLayout layout;

  public CategorizerBinding(LinearLayout layout) {
    this.layout = layout;
  }
}

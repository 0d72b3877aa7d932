package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import binding.LayoutBinding;

/**
 * Exposes the root LinearLayout; the reference never changes after construction.
 */
public final class CategorizerBinding implements LayoutBinding {
  public final LinearLayout categorizerRoot;

  public CategorizerBinding(LinearLayout categorizerRoot) {
    this.categorizerRoot = categorizerRoot;
  }

  /**
   * The root of the layout is the categorizer root itself.
   */
  public static CategorizerBinding bind(View rootView) {
    return new CategorizerBinding((LinearLayout) rootView);
  }
}

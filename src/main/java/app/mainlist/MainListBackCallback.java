/*
 * Back-press handler that asks the main list adapter to refreshSelectedItems; it is built
 * disabled, so it acts only after something enables it.
 */
package app.mainlist;

import androidx.activity.OnBackPressedCallback;

public final class MainListBackCallback extends OnBackPressedCallback {
   public final MainListRecyclerViewAdapter owner;

   public MainListBackCallback(MainListRecyclerViewAdapter owner) {
      super(false);
      this.owner = owner;
   }

   @Override
   public final void handleOnBackPressed() {
      this.owner.refreshSelectedItems();
   }
}

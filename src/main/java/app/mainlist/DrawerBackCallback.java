/*
 * Back-press handler that closes the drawer host's open panel; it is built disabled, so the
 * dispatcher skips it until something enables it, and a press with no open panel does nothing.
 */
package app.mainlist;

import androidx.activity.OnBackPressedCallback;

import app.drawer.DrawerHost;
import app.panel.DrawerPanel;

public final class DrawerBackCallback extends OnBackPressedCallback {
   public final DrawerHost owner;

   public DrawerBackCallback(DrawerHost owner) {
      super(false);
      this.owner = owner;
   }

   @Override
   public final void handleOnBackPressed() {
      // Closes the open panel, if any.
      DrawerPanel panel = this.owner.state.openPanel;
      if (panel != null) {
         panel.close();
      }
   }
}

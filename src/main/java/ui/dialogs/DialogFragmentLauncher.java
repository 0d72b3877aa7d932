/*
 * Shows a new TelegramSetupFragment as a dialog on the given FragmentManager, tagged with that
 * class's simple name.
 */
package ui.dialogs;

import app.telegram.setup.TelegramSetupFragment;

import auth.state.DialogHost;

import androidx.fragment.app.FragmentManager;

public final class DialogFragmentLauncher implements DialogHost {
   @Override
   public final void showDialog(FragmentManager manager) {
      (new TelegramSetupFragment()).show(manager, TelegramSetupFragment.class.getSimpleName());
   }
}

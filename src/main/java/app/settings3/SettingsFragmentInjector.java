/*
 * Single-method interface that SettingsFragmentBase casts its generated component to and calls
 * with itself, once.
 */
package app.settings3;

import com.daldatia.ui.main.settings.SettingsFragment;

public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}

/*
 * Click listener whose onClick ignores the clicked view and changes no field or view.
 */
package app.settings.item;

import android.view.View;

import com.daldatia.ui.main.settings.item.SettingItemToggle;

public final class SettingToggleClickListener implements View.OnClickListener {
  
  @Override
  public final void onClick(final View view) {
    // Only reads the static value.
    final int enumValue = SettingItemToggle.DEFAULT_VALUE;
  }
  
}

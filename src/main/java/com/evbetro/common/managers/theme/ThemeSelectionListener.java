/*
 * Declares one callback that receives an int theme value, onSelected.
 */
package com.evbetro.common.managers.theme;

public interface ThemeSelectionListener {
	void onSelected(int theme);
}

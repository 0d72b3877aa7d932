/*
 * Declares one no-argument callback, onRefresh, for implementers.
 */
package com.evbetro.common.managers.theme;

public interface ThemeRefreshListener {
	void onRefresh();
}

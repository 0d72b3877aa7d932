/*
 * Gives search code access to tile editing and to an Intent result launcher.
 */
package app.search.coroutines;

import android.content.Intent;

import app.result.ResultLauncher;
import app.ui.listeners.AppEditScreenManager;

public interface SearchNavigationHost {

	AppEditScreenManager getTileRequest();

	ResultLauncher<Intent> getActivityResultLauncher();
}

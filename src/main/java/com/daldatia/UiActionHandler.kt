/*
 * Turns each main-screen UI action into an effect on the activity. The effects are launching a
 * view or web-search intent limited to a given package, showing a toast, closing or opening the
 * search UI, or opening pinned widget settings and reloading their data. Both intent actions first
 * ask the package manager whether any activity can handle the intent, and show an
 * intent_not_supported toast if none can. Any exception along the way shows the same toast and is
 * passed to Pl.a_2.a.d.
 */
package com.daldatia

import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.view.isVisible
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.ui.main.MainUiAction
import app.settings3.SettingsSection

internal suspend fun handleUiAction(
    activity: MainActivity,
    event: MainUiAction,
) {
    when (event) {
        is MainUiAction.ViewUrl -> {
            val intent =
                Intent(Intent.ACTION_VIEW, event.uri).apply {
                    setPackage(event.packageName)
                }
            try {
                val packageManager = activity.packageManager
                // MATCH_ALL widens the lookup beyond default-category matches, and a null result
                // means no activity in the target package handles the intent.
                val resolved = packageManager.resolveActivity(intent, PackageManager.MATCH_ALL)

                if (resolved != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, R.string.intent_not_supported, Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) {
                // Resolution or startActivity can still throw, so a failure gets the same toast as
                // a missing handler and is also reported.
                Toast.makeText(activity, R.string.intent_not_supported, Toast.LENGTH_LONG).show()
                Pl.a_2.a.d(ex)
            }
        }

        is MainUiAction.WebSearch -> {
            val intent =
                Intent(Intent.ACTION_WEB_SEARCH).apply {
                    setPackage(event.packageName)
                    // The search text travels to the target app as the SearchManager.QUERY extra.
                    putExtra(SearchManager.QUERY, event.query)
                }
            try {
                val packageManager = activity.packageManager
                val resolved = packageManager.resolveActivity(intent, PackageManager.MATCH_ALL)

                if (resolved != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, R.string.intent_not_supported, Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) {
                Toast.makeText(activity, R.string.intent_not_supported, Toast.LENGTH_LONG).show()
                Pl.a_2.a.d(ex)
            }
        }

        is MainUiAction.ShowToast -> Toast.makeText(activity, event.messageRes, Toast.LENGTH_LONG).show()
        MainUiAction.CloseSearch -> activity.closeSearch()
        MainUiAction.OpenPinnedWidgetSettings -> {
            activity.openSettings(SettingsSection.ROOT2, null)
            activity.pinnedWidgetViewModel.value.reload()
        }

        MainUiAction.OpenSearch -> {
            Pl.a_2.a.p("keyboard-tag")
            Pl.a_2.a.g("Action openSearchUi")
            // Search is shown by hiding the view pager and revealing the search container, so the
            // two visibilities are always switched together.
            activity.binding.viewPager.isVisible = false
            activity.binding.searchContainer.isVisible = true
        }
    }
}

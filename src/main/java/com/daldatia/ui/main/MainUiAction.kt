package com.daldatia.ui.main

import android.net.Uri
import androidx.annotation.StringRes

/**
 * One-off UI actions that MainActivity carries out (handleUiAction).
 */
sealed interface MainUiAction {

    /** Opens uri in the app named by packageName. */
    data class ViewUrl(val uri: Uri, val packageName: String?) : MainUiAction

    /** Starts a web search for query in the app named by packageName. */
    data class WebSearch(val query: String, val packageName: String?) : MainUiAction

    data class ShowToast(@StringRes val messageRes: Int) : MainUiAction

    data object CloseSearch : MainUiAction

    data object OpenSearch : MainUiAction

    data object OpenPinnedWidgetSettings : MainUiAction
}

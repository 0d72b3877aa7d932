/*
 * Shows the white-list screen as a bottom sheet. Compose draws the view model's uiState through
 * ThemedContent and sends each toggle back to onToggleApplication. onViewCreated collects one-off
 * effects from the view model and acts on each one: it either opens the Play Store listing for a
 * package or shows telegramUI over the parent fragment manager. The dialog is forced to the
 * expanded state when it is created.
 */
package com.evbetro.tree.presentation.whitelist

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragment.InjectableFragment
import auth.state.TelegramUi
import calc.ui.ThemedContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WhiteListBottomSheetFragment : InjectableFragment() {

    private val viewModelLazy: WhiteListViewModel by viewModels()

    @Composable
    override fun Compose() {

        // collectAsState recomposes whenever uiState emits, and value takes the current
        // WhiteListState snapshot for this composition.
        val state = viewModelLazy.uiState.collectAsState().value
        val onToggleApplication = viewModelLazy::onToggleApplication

        ThemedContent(
            uiState = state,
            onToggleApplication = onToggleApplication
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).let {
            // The cast assumes the superclass builds a BottomSheetDialog; any other dialog type
            // would throw ClassCastException here.
            it as BottomSheetDialog
            // Expanding at creation shows the whole list at once instead of a partly open sheet.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModelLazy
        val owner = viewLifecycleOwner

        owner.lifecycleScope.launch {
            // Effects are collected only while the view is at least STARTED, and collection
            // restarts on return; until then they wait in the view model's buffered channel.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.applicationsFlow.collect {
                    when (it) {
                        is WhiteListEffect.OpenPlayStore -> {
                            val appPackageName = it.packageName
                            // For the package "a.b", the URI ends in id=a.b and opens that app's
                            // store details page.
                            requireContext().startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "http://play.google.com/store/apps/details?id=" +
                                            appPackageName
                                    )
                                )
                            )
                        }
                        is WhiteListEffect.OpenIntegrationSetup -> {
                            // The model carried by this effect is not read here; only the sheet is
                            // shown.
                            telegramUI.show(parentFragmentManager)
                        }

                    }
                }
            }
        }
    }

    /**
     * Field injection fills this, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var telegramUI: TelegramUi


}

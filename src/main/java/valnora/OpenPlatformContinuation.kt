package valnora

import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel
import valnora.state.ValnoRaViewState

suspend fun ValnoRaViewModel.onOpenPlatform() {
    // Throws ClassCastException unless the current state is a ValnoRaViewState.
    val threadId = (uiState.state.value as ValnoRaViewState).threadId
    whiteList.openPlatform(threadId = threadId)
}

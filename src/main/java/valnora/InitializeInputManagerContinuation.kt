/*
 * Saves the submitted text as the query stored for the given thread through the thread settings
 * repository.
 */
package valnora

import app.dragdrop.SubmitData
import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel

suspend fun ValnoRaViewModel.initializeInputManager(threadId: Long, submitData: SubmitData) {
    threadSettingsRepository.save(
        threadId = threadId,
        query = submitData.text
    )
}

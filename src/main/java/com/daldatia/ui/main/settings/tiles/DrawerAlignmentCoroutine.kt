/*
 * Asks the UI, through the event channel, to show the alignment sheet.
 */
package com.daldatia.ui.main.settings.tiles

suspend fun TileSettingsViewModel.onDrawerAlignmentBSRequested() {
    eventChannel.send(UiEvent.ShowAlignmentSheetEvent)
}

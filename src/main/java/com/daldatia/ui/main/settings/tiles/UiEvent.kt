/*
 * Closed set of one-shot events the tiles settings view model sends to its screen: a toast given
 * by string resource id, a file to share with a date label, and a request to show the alignment
 * sheet.
 */
package com.daldatia.ui.main.settings.tiles

import java.io.File

sealed class UiEvent {

    /**
     * Equality and hash use only messageId, so two toasts for the same string compare equal.
     */
    class ShowToastEvent(val messageId: Int) : UiEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowToastEvent) return false

            if (messageId != other.messageId) return false

            return true
        }

        override fun hashCode(): Int {
            return messageId.hashCode()
        }

        override fun toString(): String {
            return "ShowToast(id=$messageId)"
        }
    }

    /**
     * Two share events are equal when both the file and the date string match.
     */
    class ShareFileEvent(val file: File, val dateString: String) : UiEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareFileEvent) return false

            if (file != other.file) return false
            if (dateString != other.dateString) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes with the usual factor of 31, e.g. file hash 2 and date hash
            // 5 give 31*2+5 = 67.
            var result = file.hashCode()
            result = 31 * result + dateString.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShareFile(file=$file, dateString=$dateString)"
        }
    }

    /**
     * A single shared instance, since this event carries no data.
     */
    object ShowAlignmentSheetEvent : UiEvent()
}

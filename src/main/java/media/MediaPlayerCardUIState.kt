/*
 * Immutable state for a media player card, with defaults that describe an empty card, from which
 * playback progress and a position label are derived.
 */
package media

data class MediaPlayerCardUIState(
    val isExpandedState: Boolean = true,
    val isNotificationEnabled: Boolean = false,
    val controllers: List<MediaControllerState> = listOf(),
    val currentPosition: Long = 0L,
    val isPlaying: Boolean = false,
    val currentMediaInfo: MediaInfo? = null,
    val currentPackage: String? = null,
    val isCurrentlyDragging: Boolean = false
){
    /**
     * Falls back to 1 when no media info is set, so progress becomes currentPosition over 1.
     */
    private val duration get() = currentMediaInfo?.totalDuration?:1
    val progress
        get() = currentPosition.toFloat() / duration.toFloat()
    val positionText: String
        get() {
            // Seconds are padded to two digits, so 65000 gives 65 % 60 = 5, shown as "05".
            val sec = ((currentPosition / 1000).toInt() % 60).toString()
                .let{ if(it.length <= 1) "0$it" else it }
            // Minutes are not padded, so 65000 / 60000 = 1 gives "1:05".
            val min = ((currentPosition / 60000) % 60).toString()
            return "$min:$sec"
        }
}

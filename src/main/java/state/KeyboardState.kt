package state

import androidx.lifecycle.MutableLiveData

/**
 * The soft keyboard as the main screen sees it, in pixels.
 */
class KeyboardState {

    /** The IME height, updated while the IME animates. */
    val imeHeight = MutableLiveData(0)

    /** The bottom inset that the IME takes once it has settled. */
    val imeBottomInset = MutableLiveData(0)

    /** The height to go back to when an IME animation ends part way. */
    val savedImeHeight = MutableLiveData<Int>()
}

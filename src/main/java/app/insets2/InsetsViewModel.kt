/*
 * Holds raw inset and padding values in private MutableLiveData holders, each starting at 0, and
 * derives combined values from them through chains of MergedLiveData. Each combining lambda reads
 * its sources' current values and treats null as 0. The top inset is masked by the settings'
 * hideInsets flag and feeds total and alt; alt plus the cutout gives max, which feeds single and
 * filtered and is exposed through insets and getTheme.
 */
package app.insets2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.dragdrop.InsetsSource
import flow.combine.MergedLiveData
import kotlinx.coroutines.flow.map
import settings.SettingsManager

/**
 * Holds the raw inset values and exposes live data combined from them.
 */
class InsetsViewModel(
    val settingsManager: SettingsManager,
    context: Context
) : InsetsSource {

    private val statusBarInset = MutableLiveData(0)
    private val navBarInset = MutableLiveData(0)
    private val imeInset = MutableLiveData(0)
    private val cutoutInset = MutableLiveData(0)
    private val leftInset = MutableLiveData(0)
    private val rightInset = MutableLiveData(0)
    private val extraPadding = MutableLiveData(0)
    private val keyboardPadding = MutableLiveData(0)
    private val sidePadding = MutableLiveData(0)
    private val toolbarHeight = MutableLiveData(0)
    private val footerInset = MutableLiveData(0)
    /**
     * This is the settings manager's own holder, not a new one, so a value written through either
     * reference is seen by both.
     */
    private val keyboardVisible: MutableLiveData<Boolean> = settingsManager.keyboardVisible

    // The status bar inset is reported as 0 while the settings ask to hide insets.
    val topInset = MergedLiveData(statusBarInset, settingsManager.hideInsets) {
        // A null hideInsets counts as false; for example, a status bar of 24 gives 24 when
        // hideInsets is false and 0 when it is true.
        if (settingsManager.hideInsets.value ?: false) 0 else statusBarInset.value ?: 0
    }.map { it }.distinctUntilChanged()

    val bottomInset = navBarInset.map { it }.distinctUntilChanged()
    /**
     * Emits false for the initial 0 and true once the bottom inset is above zero.
     */
    val visibleFlow = bottomInset.asFlow()
        .map { it > 0 }

    val topPadding = extraPadding.map { it }.distinctUntilChanged()

    val bottomPadding = toolbarHeight.map { it }.distinctUntilChanged()

    val total = MergedLiveData(topInset, bottomInset) {
        // With a top inset of 24 and a nav bar inset of 48, the result is 48.
        maxOf(topInset.value ?: 0, navBarInset.value ?: 0)
    }

    val alt = MergedLiveData(topInset, imeInset.map { it }.distinctUntilChanged()) {
        maxOf(topInset.value ?: 0, imeInset.value ?: 0)
    }

    /**
     * With alt at 30 and a cutout of 10, the result is 40.
     */
    val max = MergedLiveData(alt, cutoutInset.map { it }.distinctUntilChanged()) {
        (alt.value ?: 0) + (cutoutInset.value ?: 0)
    }

    val single = MergedLiveData(max, leftInset) {
        (max.value ?: 0) + (leftInset.value ?: 0)
    }

    val filtered = MergedLiveData(max, rightInset) {
        (max.value ?: 0) + (rightInset.value ?: 0)
    }

    val fourMerged = MergedLiveData(
        extraPadding,
        keyboardPadding,
        toolbarHeight,
        keyboardVisible,
        footerInset,
        sidePadding
    ) {
        val toolbar = toolbarHeight.value ?: 0
        // While the keyboard is visible, a fixed dimension and the keyboard padding are added.
        val withKeyboardSpace = toolbar +
            if (keyboardVisible.value == true) context.resources.getDimensionPixelSize(2131165633) else 0
        // A null keyboardVisible counts as hidden. For example, a toolbar of 56, extra padding of
        // 8 and side padding of 4 sum to 68 when hidden, and to 88 plus the dimension when a
        // keyboard padding of 20 is also added.
        val keyboard = if (keyboardVisible.value == true) keyboardPadding.value ?: 0 else 0
        keyboard + withKeyboardSpace +
            (extraPadding.value ?: 0) +
            (footerInset.value ?: 0) +
            (sidePadding.value ?: 0)
    }

    val insets: MergedLiveData<Int>
        get() = max

    /**
     * Returns the same object as insets, which is max.
     */
    override fun getTheme(): MergedLiveData<Int> = insets
}

/*
 * Rebuilds a NorrefenView's row of hint pills each time the observed hint list changes. If the
 * list becomes empty while the view has height, the view fades out and a ViewRunnable runs when
 * the fade ends. Otherwise the old pills are cleared. Each hint then becomes a HintPillView wired
 * to its callback, and the row scrolls back to its start.
 */
package app.norrefen

import androidx.lifecycle.Observer
import app.callbacks.UiRunnable
import app.pill.HintPillView
import app.ui.hilt.ViewRunnable
import com.daldatia.R
import com.daldatia.ui.main.common.norrefen.NorrefenView

class NorrefenObserver(
    private val norrefenView: NorrefenView
) : Observer<List<Hint>> {
    override fun onChanged(hints: List<Hint>) {
        if (hints.isEmpty() && norrefenView.height > 0) {
            norrefenView.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(ViewRunnable(norrefenView, 2))
                .start()
        } else {
            // This branch is skipped on the fade-out path, so the old pills stay in place while
            // the view fades.
            norrefenView.pillContainer.removeAllViews()
        }

        val padding = norrefenView.resources.getDimensionPixelSize(R.dimen.keyboard_row_gap)
        norrefenView.pillContainer.setPadding(padding, 0, 0, 0)
        for (hint in hints) {
            val hintPillView = HintPillView(norrefenView.context).apply {
                text = hint.text
                pillSelected = hint.selected
                setOnClickListener(HintClickListener(hint))
                setIcon(hint.iconRes)
                setPadding(0, padding, (padding / 2), 0)
            }
            norrefenView.pillContainer.addView(hintPillView)
        }
        norrefenView.smoothScrollTo(0, 0)
        norrefenView.postDelayed(UiRunnable(norrefenView, 5), 100)
    }
}

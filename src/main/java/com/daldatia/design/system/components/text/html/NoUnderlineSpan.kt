package com.daldatia.design.system.components.text.html

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * A text span that suppresses underlining.
 *
 * This class extends [UnderlineSpan] and overrides its drawing behavior to ensure
 * that no underline is drawn beneath the text.
 */
internal class NoUnderlineSpan : UnderlineSpan() {

    /**
     * Clears the underline flag on the paint and leaves every other paint setting untouched.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}

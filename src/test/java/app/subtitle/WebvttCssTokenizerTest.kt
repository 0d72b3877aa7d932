/*
 * Runs a WebVTT style block through WebvttCssTokenizer.readNextToken, one token per call, with one
 * StringBuilder shared by all the calls. The comment is dropped. ':' and braces stand alone, and a
 * selector such as "#intro.yellow" stays whole as one token.
 */
package app.subtitle

import android.app.Application
import com.google.android.exoplayer2.util.ParsableByteArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebvttCssTokenizerTest {
    @Test
    fun styleBlockOfAWebvttFileIsSplitIntoTokens() {
        val css = ParsableByteArray("::cue(#intro.yellow) { /* title */ font-size: 12px }".toByteArray())
        val builder = StringBuilder()
        // generateSequence stops at the first null, so readNextToken must return null once the
        // input is used up, or the list would never end.
        val tokens = generateSequence { WebvttCssTokenizer.readNextToken(css, builder) }.toList()
        assertEquals(listOf(":", ":", "cue", "(", "#intro.yellow", ")", "{", "font-size", ":", "12px", "}"), tokens)
        // tokens[9] is "12px", and fontSizePattern must accept it as a whole match.
        assertEquals(true, WebvttCssTokenizer.fontSizePattern.matcher(tokens[9]).matches())
    }
}

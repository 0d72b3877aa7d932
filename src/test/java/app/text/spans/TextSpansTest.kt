package app.text.spans

import android.app.Application
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.text.spans.TextSpans.toPx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The program's Application is not built yet; spans need none of it.
@Config(application = Application::class)
class TextSpansTest {
    @Test
    fun sizesAndColoursBecomePlatformSpans() {
        val text = SpannableString("Ratio")
        TextSpans.setFontSize(text, 10.sp, Density(2f), 0, 2)
        TextSpans.setFontSize(text, 1.5.em, Density(2f), 2, 5)
        TextSpans.setForegroundColor(text, Color.Unspecified, 0, 5)
        TextSpans.setForegroundColor(text, Color.Red, 0, 1)

        assertEquals(20, text.getSpans(0, 2, AbsoluteSizeSpan::class.java).single().size)
        assertEquals(1.5f, text.getSpans(2, 5, RelativeSizeSpan::class.java).single().sizeChange)
        assertEquals(android.graphics.Color.RED, text.getSpans(0, 5, ForegroundColorSpan::class.java).single().foregroundColor)

        // Above font scale 1.05 an sp size is taken relative to the context size in sp: 24 sp over 12 sp, times 24 px.
        assertEquals(48f, Density(1f, fontScale = 2f).toPx(24.sp, 24f), 0.01f)
        assertTrue(Density(1f).toPx(androidx.compose.ui.unit.TextUnit.Unspecified, 1f).isNaN())
    }
}

package compose.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Subclasses supply the composable content; this class only fixes the constructor set.
 */
abstract class BaseComposeView  : AbstractComposeView {
    /**
     * Layout inflation calls this (context, attrs) constructor when the view is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    // defStyle is not forwarded; the base view always gets 0.
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        0
    ) {
    }


}

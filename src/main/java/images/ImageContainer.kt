package images

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame that holds a loaded image; it is shown once a result arrives.
 */
class ImageContainer(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

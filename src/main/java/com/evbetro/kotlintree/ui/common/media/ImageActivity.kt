/*
 * Full-screen image viewer that shows the image named by the "media_uri" extra in a PhotoView and
 * closes when the user drags it away. onCreate inflates the layout, starts an asynchronous Coil
 * load into the PhotoView, and wires a DragCloseHelper to the root layout and the image. Every
 * touch passes through that helper in dispatchTouchEvent first, and only touches it declines reach
 * normal view dispatch.
 */
package com.evbetro.kotlintree.ui.common.media

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.evbetro.kotlintree.R
import com.evbetro.kotlintree.ui.common.media.photoView.PhotoView
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.google.android.play.core.appupdate.d_2
import drag.DragCloseHelper
import drag.DragCloseListener
import app.video.player.TrackSelectionListener

class ImageActivity : Activity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mDragCloseHelper: DragCloseHelper

    /**
     * When the helper consumes the event, super is never called, so a drag in progress is not also
     * delivered to the PhotoView.
     */
    override fun dispatchTouchEvent(en: MotionEvent): Boolean {
        return if (mDragCloseHelper.handleTouch(en)) true else super.dispatchTouchEvent(en)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root is inflated with no parent and then cast, so the layout's root must be a
        // ThemeableLinearLayout or a ClassCastException follows.
        val view = layoutInflater.inflate(R.layout.activity_image, null, false)
        val layout = view as ThemeableLinearLayout
        // A null result from the lookup stops creation with a NullPointerException naming the
        // missing resource.
        val image = d_2.b(R.id.image, view) as PhotoView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
            )

        mDragCloseHelper = DragCloseHelper(this)

        //----------------------Image Set--------------------//

        val mediaUri = intent.extras?.getString("media_uri")
        // enqueue returns at once; the ImageView target is filled when the request finishes.
        val imageLoader = Coil.imageLoader(image.context)
        val request = ImageRequest.Builder(image.context)
            .data(mediaUri)
            .target(ImageViewTarget(image))
            .build()
        imageLoader.enqueue(request)

        //-----------------Listener Set--------------------//

        image.setOnOutsidePhotoTapListener(TrackSelectionListener(this))

        //----------------Drag setup-------------------//

        mDragCloseHelper.apply {
            // container is the inflated root and target the PhotoView inside it.
            enabled = true
            container = layout
            target = image
            listener = object : DragCloseListener {
                override fun onDragEnd(shouldClose: Boolean) {
                    // Closing goes through the back-press path, the same route as the system back
                    // button.
                    if (shouldClose) onBackPressed()
                }
            }
        }

        //-------------SetContent--------------------//

        setContentView(layout)
    }
}

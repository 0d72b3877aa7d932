/*
 * Shows one image full screen and closes when the user drags it away. onCreate loads a
 * MessageMedia from the intent into a PhotoView and sets up a DrawerItem with the photo as drag
 * view and the themed layout as background. dispatchTouchEvent then hands each touch to that
 * DrawerItem before normal dispatch.
 */
package com.evbetro.bllocjavatree.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;
import com.evbetro.bllocjavatree.ui.activities.photoView.PhotoView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;

import gestures.DrawerDao;
import gestures.DrawerItem;
import gestures.LabelComposable;

/**
 * En full-screen-activity der viser billedet der var trykket på.
 * I denne activity kan man swipe billedet op/ned for at lukke den.
 */
public class MediaActivity extends Activity {
    public PhotoView photoView;
    public ThemeableLinearLayout themedLayout;
    public DrawerItem dragController;

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        // When the drag controller reports the touch handled, returning true keeps it from
        // reaching the PhotoView; otherwise normal dispatch runs.
        if (dragController.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_media);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        themedLayout = (ThemeableLinearLayout) findViewById(R.id.theme_media);
        dragController = new DrawerItem(this);

        Bundle bundle = getIntent().getExtras();
        // The extras must hold a MessageMedia under "intent_extra_media"; neither the bundle nor
        // the parcel is null-checked.
        MessageMedia messageMedia = bundle.getParcelable("intent_extra_media");
        messageMedia.loadImage(photoView);
        photoView.setOnOutsidePhotoTapListener(new DrawerDao() {});
        dragController.dragEnabled = true;
        dragController.backgroundView = themedLayout;
        dragController.dragView = photoView;
        dragController.dragListener = new LabelComposable() {
            @Override
            public void onDragEnd (boolean interacted) {
                // Only a drag that ended with interacted true closes the activity, through the
                // normal back handling.
                if (interacted) {
                    onBackPressed();
                }
            }
        };
    }
}

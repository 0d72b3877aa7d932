/*
 * Plays a video full screen from a path in the intent, with a MediaController, and closes when the
 * user drags it away. seekPosition links the save and restore callbacks to the prepare listener,
 * so after recreation playback seeks to the saved point instead of starting fresh.
 * dispatchTouchEvent offers each touch to a DrawerItem wired to the video and the themed layout.
 */
package com.evbetro.bllocjavatree.ui.activities;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;

import gestures.DrawerItem;
import gestures.LabelComposable;

/**
 * En full-screen-activity der viser videoen der var trykket på.
 * I denne activity kan man swipe videoen op/ned for at lukke den.
 * Man kan også klikke på videoen for at fjerne f.eks. UI.
 */

public class VideoPlayerActivity extends Activity {

    public VideoView videoView;
    public ThemeableLinearLayout themedLayout;
    public DrawerItem dragController;
    public MediaController mediaController;
    /**
     * Playback position in milliseconds; zero means start fresh, while a nonzero value means seek
     * instead of auto-starting when prepared.
     */
    public int seekPosition = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragController.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoView = (VideoView) findViewById(R.id.videoView_medaiAttachement);
        themedLayout = (ThemeableLinearLayout) findViewById(R.id.theme_media_video);
        dragController = new DrawerItem(this);

        Bundle bundle = getIntent().getExtras();
        // String.valueOf accepts any extra type, such as a String or a Uri, and turns it into the
        // path text.
        String videoUrl = String.valueOf(bundle.get("intent_video_media"));
        videoView.setVideoPath(videoUrl);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared (MediaPlayer mediaPlayer) {
                // After a restore, seekPosition is nonzero and playback only seeks without
                // starting; a first launch starts at once. A saved position of exactly zero counts
                // as a first launch.
                if (seekPosition != 0) {
                    videoView.seekTo(seekPosition);
                } else {
                    videoView.start();
                }
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged (MediaPlayer mp, int width, int height) {
                        // Re-anchoring when the video size changes keeps the controller placed
                        // against the view's new bounds.
                        mediaController.setAnchorView(videoView);
                    }
                });
            }
        });

        dragController.dragEnabled = true;
        dragController.backgroundView = themedLayout;
        dragController.dragView = videoView;
        dragController.dragListener = new LabelComposable() {
            @Override
            public void onDragEnd (boolean interacted) {
                if (interacted) {
                    onBackPressed();
                }
            }
        };
    }

    @Override
    public void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the position saved under "CurrentPosition"; the later prepare callback also seeks
        // using this value.
        seekPosition = savedInstanceState.getInt("CurrentPosition");
        videoView.seekTo(seekPosition);
        Log.i("videoPos2", String.valueOf(seekPosition));
    }

    @Override
    public void onSaveInstanceState (Bundle savedInstanceState) {
        // The position is stored both in the field and in the bundle, and playback is paused
        // before the state goes to the superclass.
        seekPosition = videoView.getCurrentPosition();
        savedInstanceState.putInt("CurrentPosition", videoView.getCurrentPosition());
        Log.i("videoPos1", String.valueOf(seekPosition));
        videoView.pause();
        super.onSaveInstanceState(savedInstanceState);
    }
}

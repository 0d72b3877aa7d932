/*
 * Holds the blur inputs as Compose snapshot states, so readers recompose when any of them changes.
 * Visibility starts true, the three Rects start empty, the bitmap starts null and radius starts
 * unspecified.
 */
package blur;

import compose.MutableStateFactory;

import android.graphics.Rect;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.ui.unit.ContainerOwner;

import graphics.Color2;

public final class BlurState {
    public final ParcelableSnapshotMutableState blurBounds;
    public final ParcelableSnapshotMutableState bitmap;
    public final ParcelableSnapshotMutableState radius;
    public final ParcelableSnapshotMutableState contentBounds;

    public final ParcelableSnapshotMutableState visible;
    public final ParcelableSnapshotMutableState windowBounds;

    public BlurState() {
        visible = ContainerOwner.mutableStateOf(Boolean.valueOf(true), MutableStateFactory.INSTANCE);
        blurBounds = ContainerOwner.mutableStateOf(new Rect(), MutableStateFactory.INSTANCE);
        contentBounds = ContainerOwner.mutableStateOf(new Rect(), MutableStateFactory.INSTANCE);
        windowBounds = ContainerOwner.mutableStateOf(new Rect(), MutableStateFactory.INSTANCE);
        bitmap = ContainerOwner.mutableStateOf(null, MutableStateFactory.INSTANCE);
        // Holds a Color2. RememberBlurStateCoroutine replaces it with the long it receives and
        // derives visible from that long's alpha.
        radius = ContainerOwner.mutableStateOf(new Color2(Color2.UNSPECIFIED), MutableStateFactory.INSTANCE);
    }
}

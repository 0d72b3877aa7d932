/*
 * Keeps the suspended state of RatioWallpaperManager.loadWallpapers so that the loader can resume
 * across its several suspension points. On resume it stores the incoming result, sets the top bit
 * of resultState and calls loadWallpapers again with itself. The bitmap, parcelable and manager
 * fields are slots the loader can fill to keep values across a suspension.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.os.Parcelable;

import coroutines.Continuation;
import coroutinesjvm.ContinuationImpl;
import coroutinesjvm.DebugMetadata;

@DebugMetadata(c = "com.evbetro.common.managers.wallpapers.RatioWallpaperManager", f = "RatioWallpaperManager.kt", l = {160, 164, 166, 169, 176, 180, 182, 185}, m = "loadWallpapers")
public final class LoadWallpapersContinuation extends ContinuationImpl {
    public Bitmap fullBitmap;
    // This is the manager that is re-entered on resume; wallpaperManager is a separate slot.
    public final RatioWallpaperManager manager;
    public Parcelable savedParcelable;
    public Bitmap previewBitmap;
    public Object result;
    public int resultState;
    public RatioWallpaperManager wallpaperManager;

    public LoadWallpapersContinuation(RatioWallpaperManager ratioWallpaperManager, Continuation<? super LoadWallpapersContinuation> continuation2) {
        super((Continuation) continuation2);
        this.manager = ratioWallpaperManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume, and the lower bits keep the step that was reached.
        this.resultState = Integer.MIN_VALUE | this.resultState;
        return RatioWallpaperManager.loadWallpapers(this.manager, this);
    }
}

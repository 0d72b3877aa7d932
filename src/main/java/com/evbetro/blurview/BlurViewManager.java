/*
 * Holds one blurred background shared by every BlurView. prepareBlur crops a source bitmap to the
 * display's aspect ratio and starts a BlurTask. The task scales the image to 30% and blurs it with
 * RenderScript off the main thread. It then publishes the result in blurredBitmap and notifies
 * each registered listener. cropRect gives the screen area, in screen pixels, that the bitmap
 * stands for.
 */
package com.evbetro.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;

public final class BlurViewManager {
    /**
     * Created lazily by getInstance and then reused for every caller.
     */
    public static BlurViewManager instance;

    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    public Rect cropRect;
    public boolean enabled;
    /**
     * BlurViews add and remove themselves here when attached and detached; onPostExecute walks
     * this list.
     */
    public ArrayList<BlurListener> listeners;

    public final static class BlurTask extends AsyncTask<Void, Void, Bitmap> {

        public Bitmap bitmap;
        public Context context;

        @Override
        public final Bitmap doInBackground(Void... params) {
            RenderScript rs = RenderScript.create(context);
            // Scaling to 30% cuts the blur's cost. BlurView maps by proportion, so a smaller
            // bitmap still lines up; for example, 1080x2160 becomes 324x648.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.3f),
                    (int) (bitmap.getHeight() * 0.3f), true);
            try {
                Allocation input = Allocation.createFromBitmap(rs, bitmap);
                Allocation output = Allocation.createTyped(rs, input.getType());
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                // 25 is the largest radius ScriptIntrinsicBlur accepts.
                script.setRadius(25f);
                script.setInput(input);
                script.forEach(output);
                // Writes the blurred pixels back over the scaled bitmap, which is what gets
                // returned.
                output.copyTo(bitmap);
                input.destroy();
                output.destroy();
                script.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread. The new bitmap is stored before the listeners
            // run, because each of them calls updateBlur(true) and reads it.
            BlurViewManager engine = BlurViewManager.getInstance();
            engine.blurredBitmap = bitmap;
            for (BlurListener listener :
                    engine.listeners) {
                listener.onBlurComplete();
            }
            Log.d("BlurViewsBackground", "onPostExecute: blurred bitmap done");
        }
    }

    public static BlurViewManager getInstance() {
        if (instance == null) {
            instance = new BlurViewManager();
            instance.sourceBitmap = null;
            instance.blurredBitmap = null;
            instance.cropRect = null;
            instance.enabled = true;
            instance.listeners = new ArrayList<>();
        }
        return instance;
    }

    /**
     * Crops from the top-left corner so the image matches the display's aspect ratio. For example,
     * a 1080x2340 display (0.46) and a 1200x1600 image (0.75) take the first branch and keep a
     * width of 1600/2340*1080, which is 738, at full height. A relatively taller image keeps its
     * full width and is cut in height instead.
     */
    public final void prepareBlur(Context context, Bitmap originalBitmap) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        int displayWidth = size.x;
        int displayHeight = size.y;
        Bitmap newBitmap;
        float displayScale = (float) displayWidth / ((float) displayHeight);
        float imageScale = (float) originalBitmap.getWidth() / ((float) originalBitmap.getHeight());
        if (displayScale < imageScale) {
            newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                    (int) ((float) originalBitmap.getHeight() / ((float) displayHeight) * ((float) displayWidth)),
                    originalBitmap.getHeight());
        } else {
            newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                    originalBitmap.getWidth(),
                    (int) ((float) originalBitmap.getWidth() / ((float) displayWidth) * ((float) displayHeight)));
        }
        if (newBitmap != null) {
            // The crop covers the whole display, so BlurView maps screen coordinates over the
            // entire bitmap.
            Rect cropRect = new Rect(0, 0, displayWidth, displayHeight);
            sourceBitmap = newBitmap;
            BlurTask blurTask = new BlurTask();
            blurTask.context = context;
            blurTask.bitmap = newBitmap;
            blurTask.execute();
            // Set on the main thread right after execute; onPostExecute runs later on that same
            // thread, so listeners already see this rectangle.
            this.cropRect = cropRect;
        }
    }

    /**
     * Called on the main thread once a new blurred bitmap is stored.
     */
    public interface BlurListener {
        void onBlurComplete();
    }
}

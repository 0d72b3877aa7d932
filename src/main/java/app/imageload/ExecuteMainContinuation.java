/*
 * Holds the suspended state of RealImageLoader.executeMain: the resumed result, a label, and the
 * loader, request, listener, delegate and bitmap it keeps across suspension points. On resume,
 * invokeSuspend stores the incoming value and calls executeMain again with this object as its
 * continuation.
 */
package app.imageload;

import android.graphics.Bitmap;
import app.request.ImageRequest;
import coil.request.RequestDelegate;
import wj.d_2;
import yj.c_2;
import yj.e_2;

@e_2(c = "coil.RealImageLoader", f = "RealImageLoader.kt", l = {169, 180, 184}, m = "executeMain")
public final class ExecuteMainContinuation extends c_2 {

    public Object result;
    public int label;
    public RealImageLoader loader;
    public ImageRequest request;
    public ImageRequestListener listener;
    public RequestDelegate requestDelegate;
    public Bitmap bitmap;
    public final RealImageLoader outerLoader;

    public ExecuteMainContinuation(RealImageLoader realImageLoader, d_2<? super ExecuteMainContinuation> continuation) {
        super((d_2) continuation);
        this.outerLoader = realImageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call. The other executeMain
        // arguments are passed as null and 0 here.
        this.label |= Integer.MIN_VALUE;
        return RealImageLoader.executeMain(this.outerLoader, null, 0, this);
    }
}

/*
 * Glide RequestManager subclass that hands out request builders typed as GlideRequestBuilder and
 * keeps its request options as GlideRequestOptions.
 */
package app.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequests extends RequestManager {
    @Override
    public final RequestBuilder as(Class cls) {
        // Fields c and d must be the inherited Glide instance and context, because their types
        // have to match the builder constructor's first and fourth parameters.
        return new GlideRequestBuilder(c, this, cls, d);
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder asDrawable() {
        // Goes through the overridden as, so a drawable request also gets a GlideRequestBuilder.
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(vc.e_2 options) {
        // Options that already have the GlideRequestOptions type are passed through unchanged. Any
        // other options are applied onto a fresh GlideRequestOptions, so the parent always
        // receives that type.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }

    public GlideRequests(Glide glide, sc.f_2 lifecycle, sc.k_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}

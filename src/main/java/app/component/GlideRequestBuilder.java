/*
 * Glide RequestBuilder subclass whose overrides call the parent and cast the result back to this
 * class, so chained option calls keep this type. The three load-style methods do not call the
 * parent. Each one stores its model in field H, sets flag J and returns this same instance, so
 * loading changes the builder in place. Instances come from GlideRequests.as, which passes the
 * Glide instance, its own request manager, the resource class and the context to the four-argument
 * constructor.
 */
package app.component;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    // Placeholder constructor; it always throws.
    public GlideRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    @Override
    public final vc.a_2 A() {
        // Each cast of this kind holds only if the parent returns an instance of this class; any
        // other runtime type throws ClassCastException.
        return (GlideRequestBuilder) super.A();
    }

    @Override
    public final RequestBuilder C_4(vc.a_2 options) {
        return (GlideRequestBuilder) super.C_4(options);
    }

    @Override
    public final RequestBuilder D_4() {
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        // Replaces any model set earlier on this builder, so the last load call wins.
        this.H = uri;
        this.J = true;
        return this;
    }

    @Override
    public final RequestBuilder H(cc.e_2 source) {
        this.H = source;
        this.J = true;
        return this;
    }

    @Override
    public final RequestBuilder load(String str) {
        this.H = str;
        this.J = true;
        return this;
    }

    @Override
    public final vc.a_2 b(vc.a_2 options) {
        // Delegates to the parent's C_4, not its b, so options are applied exactly as C_4 applies
        // them.
        return (GlideRequestBuilder) super.C_4(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // D_4, e_5 and this method all end in the parent's D_4, so the three share one
        // implementation.
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final vc.a_2 d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public final vc.a_2 e_5() {
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final vc.a_2 f(Class cls) {
        return (GlideRequestBuilder) super.f(cls);
    }

    @Override
    public final vc.a_2 g(fc.k_2 strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final vc.a_2 h(mc.j_2 strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public final vc.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final vc.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final vc.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final vc.a_2 p(int width, int height) {
        return (GlideRequestBuilder) super.p(width, height);
    }

    @Override
    public final vc.a_2 q(int resourceId) {
        return (GlideRequestBuilder) super.q(resourceId);
    }

    @Override
    public final vc.a_2 r(com.bumptech.glide.g_2 level) {
        return (GlideRequestBuilder) super.r(level);
    }

    @Override
    public final vc.a_2 t(dc.g_2 option, Object value) {
        return (GlideRequestBuilder) super.t(option, value);
    }

    @Override
    public final vc.a_2 u(yc.b_2 key) {
        return (GlideRequestBuilder) super.u(key);
    }

    @Override
    public final vc.a_2 v() {
        return (GlideRequestBuilder) super.v();
    }

    @Override
    public final vc.a_2 y(mc.g_2 transformation) {
        // Passes the transformation to w with true, instead of calling the parent's y.
        return (GlideRequestBuilder) w(transformation, true);
    }

    /**
     * Used by GlideRequests.as; the argument order must match that call.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}

/*
 * Coroutine body that replaces whatever is in MainActivity's banner container with a new adaptive
 * anchored shimmer banner view. create builds a fresh instance bound to the same activity, and
 * invoke runs it straight away. Any exception during the swap is logged with a method prefix and
 * passed to the crash reporter instead of propagating.
 */
package com.daldatia;

import android.view.View;
import android.view.ViewGroup;

import com.zipoapps.ads.PhShimmerBannerAdView;

import banner.BannerType;
import crash.CrashReporter;
import logging.Logger2;
import app.handlers.StringConcat;

@yj.e_2(c = "com.daldatia.MainActivity$loadBanner$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadBannerAction extends yj.i_2 implements Fj.p_2 {

    public final MainActivity activity;

    public LoadBannerAction(MainActivity mainActivity, wj.d_2<? super LoadBannerAction> continuation) {
        super(2, (wj.d_2) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final wj.d_2<sj.B_2> create(Object obj, wj.d_2<?> continuation) {
        return (wj.d_2<sj.B_2>) (wj.d_2) new LoadBannerAction(this.activity, (wj.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBannerAction) (Object) create((Zk.H_2) obj, (wj.d_2) obj2)).invokeSuspend(sj.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MainActivity activity = this.activity;
        xj.a_2 suspended = xj.a_2.COROUTINE_SUSPENDED;
        sj.n_2.b(result);
        try {
            MainActivity.Companion innerObject = MainActivity.Companion;
            // Removing existing children first keeps repeated loads from stacking several banners.
            activity.getBinding().bannerContainer.removeAllViews();
            ViewGroup container = activity.getBinding().bannerContainer;
            View view = new PhShimmerBannerAdView(activity, null, BannerType.ADAPTIVE_ANCHORED, 6);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full container width, height taken from
            // the content.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            container.addView(view);
        } catch (Exception e) {
            Logger2.instance.log(StringConcat.concat("MainActivity.loadBanner() - ", e.getMessage()));
            CrashReporter.getInstance().report(e);
        }
        // The same unit value is returned whether the banner was added or the attempt failed.
        return sj.B_2.a;
    }

}

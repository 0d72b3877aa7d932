/*
 * When the tile editor dialog is dismissed, asks the ads helper to show an interstitial, but only
 * if the owner's activity is an AppCompatActivity; the activity is read from the owner at dismiss
 * time.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import premium.ads.AdsHelperKt;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final AppEditScreenManager owner;

    public ActivityDismissListener(AppEditScreenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity1 = owner.activity;
        if (activity1 instanceof AppCompatActivity) {
            AdsHelperKt.showInterstitialAd2(activity1);
        }
    }
}

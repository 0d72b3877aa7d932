/*
 * Runs a biometric prompt inside a given fragment and, on success, plays a Lottie animation and
 * then runs the unlock action. The owner sets the action with setOnUnlockListener and calls
 * authenticate. Errors and failed attempts only show a toast and leave the view locked. Only the
 * constructor taking attributes inflates the layout and finds the animation view.
 */
package com.evbetro.bllocjavatree.ui.biometriclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import com.evbetro.bllocjavatree.R;

import java.util.concurrent.Executor;

import androidx.core.content.ContextCompat;

/**
 * Viser en biometrisk prompt der tjekker brugerens identitet.
 * Herefter vises animationen, og unlock-listeneren kaldes når den er færdig.
 */

public class BiometricLockView extends RelativeLayout {

    public LottieAnimationView animationView;
    /**
     * Run when the unlock animation ends; it is set through setOnUnlockListener before
     * authentication succeeds.
     */
    public Runnable unlockAction;

    public BiometricLockView(Context context) {
        super(context);
    }

    public BiometricLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_biometric_lock_view, this);
        //Bruger Lottie til at vise animationen.
        animationView = (LottieAnimationView) findViewById(R.id.animationView);
    }

    /**
     * Finger autentificering, samt Animationen der aktiveres når autentificating er succesfuld.
     * @param fragment fragmentet prompten vises i; intet sker hvis det er null
     */
    public void authenticate(Fragment fragment) {
        if (fragment == null) return;

        // The main executor makes every callback below run on the UI thread, where toasts and the
        // animation can be touched.
        Executor executor = ContextCompat.getMainExecutor(getContext());
        BiometricPrompt prompt = new BiometricPrompt(fragment, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errorString) {
                Toast.makeText(getContext().getApplicationContext(),
                        "Authentication error: " + errorString, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Double speed shortens the unlock animation; unlockAction runs only from
                // onAnimationEnd, so the content opens after the animation finishes.
                animationView.setSpeed(2.0f);
                animationView.playAnimation();
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        unlockAction.run();
                    }
                });
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for a biometric that is read but not recognised; only a toast is shown.
                Toast.makeText(getContext().getApplicationContext(), "Authentication failed",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });

        BiometricPrompt.PromptInfo.Builder builder =
                new BiometricPrompt.PromptInfo.Builder();

        builder.setTitle("Unlock messages");
        builder.setNegativeButtonText("Cancel");
        // No extra confirmation tap is asked after a passive biometric such as a face. The Cancel
        // text is required because device credentials are not allowed as a fallback.
        builder.setConfirmationRequired(false);
        BiometricPrompt.PromptInfo promptInfo = builder.build();

        prompt.authenticate(promptInfo);
    }

    public void setOnUnlockListener(Runnable runnable) {
        unlockAction = runnable;
    }

}

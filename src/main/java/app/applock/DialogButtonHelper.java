/*
 * Adds a negative button with the given text to a BiometricPrompt builder, wires it to an executor
 * and a click listener that both do nothing, and returns the builder.
 */
package app.applock;

import android.hardware.biometrics.BiometricPrompt;

public final class DialogButtonHelper {
    public static BiometricPrompt.Builder addNegativeButton(BiometricPrompt.Builder builder, String text) {

        BiometricPrompt.Builder prompt = builder.setNegativeButton(
                text,
                NoOpExecutor.INSTANCE, // Executor
                NoOpClickListener.INSTANCE // DialogInterface.OnClickListener
        );

        return prompt;
    }
}

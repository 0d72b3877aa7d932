/*
 * Dialog click listener that only writes a debug log; Timber's tag call applies "BiometricPrompt"
 * to that next log line.
 */
package app.applock;

import android.content.DialogInterface;

public final class LoggingDialogClickListener implements DialogInterface.OnClickListener {


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        timber.log.Timber.Forest logSink = timber.log.Timber.Forest;
        logSink.tag("BiometricPrompt");
        logSink.d("dialog interface");
    }
}

package app.applock;

import android.content.DialogInterface;

public final class LoggingDialogClickListener implements DialogInterface.OnClickListener {


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Pl.a_2.b_2 logSink = Pl.a_2.a;
        logSink.p("BiometricPrompt");
        logSink.a("dialog interface");
    }
}

/*
 * Error consumer that works the same way as RxErrorLogger: each throwable is recorded in
 * Crashlytics first, then logged through Timber at error level.
 */
package app.component;

import androidx.core.util.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class RxErrorLoggerAlt implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        Timber.e(throwable);
    }
}

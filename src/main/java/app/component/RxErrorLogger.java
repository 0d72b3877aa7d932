/*
 * Consumer that sends each throwable it receives to Firebase Crashlytics as a recorded exception,
 * then logs it at error level through Timber.
 */
package app.component;

import androidx.core.util.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class RxErrorLogger implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        Timber.e(throwable);
    }
}

package app.component;

import com.daldatia.app.RatioApplication;

public final class RxErrorLoggerAlt implements w1.a_2 {
    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int stateCode = RatioApplication.stateCode;
        // Handled the same way as in RxErrorLogger: the throwable goes to both reporters.
        Re.h_2.a().b(throwable);
        Pl.a_2.a.b(throwable);
    }
}

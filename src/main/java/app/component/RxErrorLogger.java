package app.component;

import com.daldatia.app.RatioApplication;

public final class RxErrorLogger implements w1.a_2 {
    @Override
    public final void accept(Object obj) {
        // Any input other than a Throwable throws ClassCastException.
        Throwable throwable = (Throwable) obj;
        int stateCode = RatioApplication.stateCode;
        Re.h_2.a().b(throwable);
        Pl.a_2.a.b(throwable);
    }
}

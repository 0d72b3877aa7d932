/*
 * Context element built with the key E_2.a_2.c that keeps a reference to its RealImageLoader. Its
 * n0 handler receives a throwable and an f_2 context and does nothing with either.
 */
package app.imageload;

import Zk.E_2;
import wj.a_2;
import wj.f_2;

public final class LoaderExceptionHandler extends a_2 implements E_2 {

    public final RealImageLoader loader;

    public LoaderExceptionHandler(RealImageLoader loader) {
        super(E_2.a_2.c);
        this.loader = loader;
    }

    @Override
    public final void n0(Throwable throwable, f_2 context) {
        // Uncaught exceptions are ignored.
    }

}

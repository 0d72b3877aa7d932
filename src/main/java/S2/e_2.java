/*
 * Holds a suspended call into a_2.a: i and j keep values across suspension, k takes the resumed
 * result and m holds the flags.
 */
package S2;

@yj.e_2(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 73, m = "intercept")
public final class e_2 extends yj.c_2 {
    public a_2 i;
    public h_2.a_2 j;
    public Object k;
    public int m;
    public final a_2 l;

    public e_2(a_2 owner, wj.d_2<? super e_2> continuation) {
        super(continuation);
        this.l = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The sign bit of m is set before this.l.a is entered again with a null chain and this
        // continuation.
        this.k = obj;
        this.m |= Integer.MIN_VALUE;
        return this.l.a(null, this);
    }
}

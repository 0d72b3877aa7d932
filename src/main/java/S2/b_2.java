/*
 * Holds a suspended call into a_2.b: fields i to q keep its values across suspension, r takes the
 * resumed result and t holds the flags.
 */
package S2;

import R2.m_2;

@yj.e_2(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 199, m = "decode")
public final class b_2 extends yj.c_2 {
    public a_2 i;
    public m_2 j;
    public N2.b_2 k;
    public X2.h_2 l;
    public Object m;
    public X2.m_2 n;
    public N2.c_2 o;
    public P2.g_2 p;
    public int q;
    public Object r;
    public int t;
    public final a_2 s;

    public b_2(a_2 owner, wj.d_2<? super b_2> continuation) {
        super(continuation);
        this.s = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored and the sign bit of t is set before a_2.b is entered again with
        // null arguments and only this object as the continuation.
        this.r = obj;
        this.t |= Integer.MIN_VALUE;
        return a_2.b(this.s, null, null, null, null, null, null, this);
    }
}

/*
 * Declares a suspending step a that takes an i_2 and a continuation.
 */
package S2;

public interface h_2 {
    Object a(i_2 chain, wj.d_2 continuation);

    interface a_2 {
        X2.h_2 a();
    }
}

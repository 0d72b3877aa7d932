/*
 * Ignores its argument and returns a newly built K.G0_2 on every call.
 */
package app.prisaza

object NewStateFactory : Function1<K.L_2, K.G0_2> {
    override fun invoke(it: K.L_2): K.G0_2 {
        return K.G0_2()
    }
}

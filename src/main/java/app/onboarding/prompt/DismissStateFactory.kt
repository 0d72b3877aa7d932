/*
 * Maps any L_2 value to a new G0_2, ignoring the input.
 */
package app.onboarding.prompt

import K.G0_2
import K.L_2

object DefaultDismissFactory : (L_2) -> G0_2 {
    override fun invoke(value: L_2): G0_2 {
        return G0_2()
    }

}

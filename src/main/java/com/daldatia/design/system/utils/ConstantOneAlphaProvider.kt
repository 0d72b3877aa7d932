package com.daldatia.design.system.utils

/**
 * Alpha provider that always returns full opacity.
 */
internal object ConstantOneAlphaProvider : () -> Float {
    /**
     * Holds no state, so this single instance can serve every caller.
     */
    override operator fun invoke(): Float = 1f
}

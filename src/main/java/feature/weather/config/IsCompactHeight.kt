/*
 * Returns true only when compact layout is allowed and screen height is under 800dp.
 */
package feature.weather.config

import android.content.res.Configuration

internal class IsCompactHeight(
    private val allowCompact: Boolean,
    private val configuration: Configuration,
) : () -> Boolean {
    override fun invoke(): Boolean = configuration.screenHeightDp < 800 && allowCompact
}

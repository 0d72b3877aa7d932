/*
 * Draws a fixed 200 dp image of app icons, choosing the dark or light drawable from isDark.
 */
package onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evbetro.kotlintiles.R

@Composable
fun IconContent(isDark: Boolean) {
    // True selects ic_apps_dark and false selects ic_apps_light; the content description is the
    // same in both cases.
    val id = if (isDark) R.drawable.ic_apps_dark else R.drawable.ic_apps_light
    val modifier = Modifier.size(200.dp)

    Image(
        painter = painterResource(id),
        contentDescription = "Application icons",
        modifier = modifier
    )
}

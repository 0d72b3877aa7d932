/*
 * Holds one shared composable lambda that draws a 20 dp add icon labelled Set usage goal for
 * accessibility.
 */
package onboarding.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object TalleTiaTimersComposables {
    /**
     * Kept in an object so every caller reuses the same lambda instance.
     */
    val talleTiaLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_24dp),
            contentDescription = "Set usage goal",
            modifier = Modifier.size(20.dp)
        )
    }
}

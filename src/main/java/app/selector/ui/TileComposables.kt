/*
 * Draws a small rounded square filled with backgroundColor, with the label centered in it, and a
 * downward triangle icon below it tinted the same color. The Column centers both horizontally, and
 * callers size and place the whole tile through modifier.
 */
package app.selector.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Icon

@Composable
fun AppTile(
    modifier: Modifier,
    backgroundColor: Color,
    label: String,
    labelColor: Color
) {
    // Used for both width and height, so the box is a 27.06 dp square.
    val colWidth = 27.06.dp
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(colWidth)
                .clip(RoundedCornerShape(14.5116.dp))
                .background(color = backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Text(
                label,
                modifier = Modifier.padding(bottom = 10.dp).align(Alignment.Center),
                color = labelColor,
                textAlign = TextAlign.Center,
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.triangle_arrow_down),
            contentDescription = "Triangle",
            modifier = Modifier.offset(y = (-2).dp),
            tint = backgroundColor
        )
    }
}

/*
 * Draws a full-width button with rounded ends and one text label. Its default background, content
 * and label colors come from the theme colors returned by getLocalColors().
 */
package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.getLocalColors

/**
 * The colors argument sets the button background and content color. textColor is applied directly
 * to the Text, so the label uses textColor rather than the content color from colors.
 */
@Composable
fun LabeledButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = getLocalColors().material.primary,
        contentColor = getLocalColors().material.onPrimary,
    ), // 按钮颜色
    textColor: Color = getLocalColors().cardColors.buttonText,
) {
    // RoundedCornerShape clamps its radius to half the button's height. At the 40dp minimum
    // height, the 22dp radius therefore produces fully round ends.
    Button(
        onClick = onClick,
        // 按钮始终填满宽度，不使用传入的 modifier
        modifier = Modifier
            .fillMaxWidth()
            // 按钮最小高度40dp
            .heightIn(min = 40.dp),
        shape = RoundedCornerShape(22.dp), // 绘制圆角
        colors = colors,
    ) {
        Text(
            text = text,
            color = textColor, // 按钮文字颜色
            style = MaterialTheme.typography.button
        )
    }
}

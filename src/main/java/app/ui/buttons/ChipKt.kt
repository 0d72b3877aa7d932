/*
 * Draws a capsule-shaped outlined chip whose text and border share one color picked from the
 * current theme mode. The chip fades to 30% opacity while pressed or disabled. SelectableChip
 * reads the theme mode and watches the interaction source for presses. It then resolves Material
 * button colors and passes them into a clickable Surface, which also takes the interaction source.
 * ChipButton forwards to SelectableChip with the default interaction source and elevation.
 */
package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.theme2.ColorPalette
import app.theme2.ThemeMode

/**
 * 胶囊样式的 Chip 按钮组件
 *
 * @param modifier 控制组件布局和绘制的修饰符
 * @param text 显示的文本内容
 * @param enabled 控制组件启用/禁用状态
 * @param interactionSource 组件交互事件源，按下时降低透明度
 * @param elevation 按钮阴影配置（未使用）
 * @param onClick 点击回调
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableChip(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.elevation(),
    onClick: () -> Unit
) {
    // 获取当前主题模式
    val themeMode = ThemeMode.CompanionHolder.getSelectedTheme()
    // Collected as State, so pressing and releasing recomposes the chip and re-evaluates the alpha
    // further down.
    val isPressed = interactionSource.collectIsPressedAsState()
    // 根据主题模式计算内容颜色
    val contentColorState = remember(themeMode, enabled) {
        // Rebuilt whenever themeMode or enabled changes, although the lambda itself only looks at
        // themeMode. As a result, the enabled and disabled content colors below always come out
        // the same.
        derivedStateOf {
            // SUN mode uses the accent color; every other mode uses white.
            if (themeMode == ThemeMode.SUN) ColorPalette.sunAccent else Color.White
        }
    }

    // Chip默认内边距：上下更窄，左右稍大
    val contentPadding = remember {
        // Remembered with no keys, so these paddings stay fixed for as long as the chip stays in
        // the composition.
        PaddingValues(
            start = 16.dp,    // 左右间距适中
            top = 10.dp,       // 上下间距更窄，体现胶囊形状
            end = 16.dp,
            bottom = 11.dp
        )
    }

    // 配置按钮颜色（关键：每个状态单独定义颜色）
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,   // 默认状态背景
        contentColor = contentColorState.value,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = contentColorState.value,
    )

    // The background is transparent and the content color is the same in both states. So enabled
    // changes the look only through the alpha applied to the Surface.
    val contentColor = buttonColors.contentColor(enabled)
    val backgroundColor = buttonColors.backgroundColor(enabled)

    // Switching off minimum interactive size enforcement lets the chip keep its own padded size
    // instead of being enlarged to the minimum touch target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // 按下或禁用时半透明
        val alpha = if (!isPressed.value && enabled) 1f else 0.3f
        // RoundedCornerShape(50) is a percentage, so every corner is half the shorter side and the
        // chip has round ends at any height. The border is drawn in the content color, keeping
        // outline and text matched.
        Surface(
            onClick = onClick,
            modifier = modifier.alpha(alpha),
            enabled = enabled,
            shape = RoundedCornerShape(50), // 胶囊形状
            color = backgroundColor.value,
            contentColor = contentColor.value,
            border = // 定义边框
                BorderStroke(width = 1.dp, brush = SolidColor(contentColor.value)),
            elevation = 0.dp,
            interactionSource = interactionSource,
        ) {
            // Providing the content color and the button typography here means anything placed in
            // the Row inherits them. The Text additionally sets its color explicitly.
            CompositionLocalProvider(LocalContentColor provides contentColor.value) {
                ProvideTextStyle(MaterialTheme.typography.button) {
                    Row(
                        modifier = Modifier.padding(contentPadding),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = text, color = contentColor.value)
                    }
                }
            }
        }
    }
}

/** The chip without its own interaction source or elevation. */
@Composable
fun ChipButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) =
    SelectableChip(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

/*
 * Draws a Compose pill whose label and icons come from one state flow. Property setters and
 * showLabel copy new values into that flow, and Content collects it, so any change recomposes the
 * pill. showLabel also makes the view visible. When blink is set, an endless transition pulses the
 * pill's alpha.
 */
package com.evbetro.dornedex.presentation.guide

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import syroto.SyroToUiState

/**
 * The guide prompt (SyroTo): a pill with a label between two optional icons, which can blink to
 * draw the eye.
 */
class SyroToView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    /**
     * This is the only store of label, icons and blink; setters update copies of it, so collectors
     * always see a whole state.
     */
    val stateFlow = MutableStateFlow(SyroToUiState())

    var label: String
        get() = stateFlow.value.label
        set(value) = stateFlow.update { it.copy(label = value) }

    /** A drawable resource, or -1 for none. */
    var rightIcon: Int
        get() = stateFlow.value.rightIcon
        set(value) = stateFlow.update { it.copy(rightIcon = value) }

    /**
     * Label and blink change in one update, so no frame shows the new label with the old blink.
     */
    fun showLabel(label: String, blink: Boolean) {
        stateFlow.update { it.copy(label = label, blink = blink) }
        isVisible = true
    }

    @Composable
    override fun Content() {
        val state by stateFlow.collectAsState()
        // Alpha runs from 1 to 0.4 in 600 ms and back, one full pulse every 1.2 s; without blink
        // the transition is not composed and alpha stays 1.
        val alpha = if (state.blink) {
            rememberInfiniteTransition(label = "blink").animateFloat(
                initialValue = 1f,
                targetValue = 0.4f,
                animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
                label = "blink"
            ).value
        } else {
            1f
        }
        // Modifier order matters: the outer 16 dp padding sits outside the dark background, and
        // the inner padding sits inside it.
        Row(
            modifier = Modifier
                .alpha(alpha)
                .padding(16.dp)
                .background(Color(0xCC000000), RoundedCornerShape(24.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // -1 means no icon, so the row then holds only the label.
            if (state.leftIcon != -1) GuideIcon(state.leftIcon)
            Text(text = state.label, color = Color.White)
            if (state.rightIcon != -1) GuideIcon(state.rightIcon)
        }
    }

    @Composable
    private fun GuideIcon(icon: Int) {
        // The icon is decorative: it has no content description and is tinted white to match the
        // label.
        Icon(painterResource(icon), contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
    }
}

/*
 * Acts as the body of a ConstraintLayout. Each call resets the scope and creates two references.
 * It then places the app name above the formatted usage time, both read from the shared UI state,
 * each bound by its own constraint object.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.LocalTypography
import app.ui.textfield.TextField
import app.ui.textfield.TextString

/**
 * Provides content for ConstraintLayout based on the current UI state:
 * the app name above its formatted usage time.
 */
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val uiStateDelegate: State<CustomIconsUIState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clears the references left by the last composition, so that createRefs hands out
        // matching references in the same order on every recomposition.
        scope.reset()

        val (appNameRef, usageTimeRef) = scope.createRefs()

        TextString(
            text = uiStateOf(uiStateDelegate).appName,
            modifier = with(scope) {
                Modifier
                    .padding(bottom = 5.dp)
                    .constrainAs(appNameRef, remember(usageTimeRef) { SubtitleConstraint(usageTimeRef) })
            },
            style = LocalTypography.current.headlineSmall.copy(fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Center
        )

        TextField(
            modifier = with(scope) {
                Modifier
                    .padding(bottom = 13.dp)
                    .constrainAs(usageTimeRef, UsageTimeConstraint)
            },
            string = uiStateOf(uiStateDelegate).usageTimeFormatted ?: ""
        )
    }
}

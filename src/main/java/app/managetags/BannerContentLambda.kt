/*
 * Composable content that shows a BasicTextField labelled with the R.string.strftime_minute_d2
 * string and coloured with the theme's primary text colour.
 */
package app.managetags

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.theme2.getLocalColors
import app.ui.textfield.BasicTextField

internal val BannerContentLambda: @Composable () -> Unit = {
    val EmojiBanner = stringResource(R.string.strftime_minute_d2)
    BasicTextField(
        label = EmojiBanner,
        textColor = getLocalColors().text.primary,
    )
}

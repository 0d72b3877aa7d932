package app.news

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A line of text in the given colour, in the surrounding text style. */
@Composable
fun NewsText(text: String, color: Color) = Text(text = text, color = color)

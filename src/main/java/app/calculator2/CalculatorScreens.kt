/*
 * Renders the calculator's result and expression display with Compose. showResultItem stacks a
 * cross-fading result above the expression row. showExpressionRow shows the finished expression as
 * animated plain text once the last operator was EQUAL_TO; otherwise it passes the live expression
 * to showOperatorPad. showOperatorPad turns each operator character into an inline slot that
 * OperatorButton fills, so operators draw as their own fields inside one line of text. The enabled
 * flag flows from showOperatorPad into every OperatorButton and chooses outlined or plain fields
 * as well as the slot height.
 */
package app.calculator2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.feature.calculator.Operator
import app.feature.calculator.isOperator
import app.ui.modifier.resultDisplay
import app.ui.textfield.OutlinedTextField
import app.ui.textfield.TextField
import app.theme2.AppTheme
import com.daldatia.design.system.utils.RowHeight
import kotlinx.coroutines.launch

/**
 * The 8 dp top padding applies to the whole column, so the result and the expression row move
 * together.
 */
@Composable
fun showResultItem(
    expression: String,
    result: String,
    lastOperator: Operator,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp),
    ) {
        // A new result string cross-fades over the old one whenever the value differs from the
        // previous one.
        AnimatedContent(
            targetState = result,
            modifier = Modifier.resultDisplay(true),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { text ->
            TextField(text = text)
        }

        // The row receives no result data and chooses its own layout from lastOperator alone.
        showExpressionRow(
            expression = expression,
            lastOperator = lastOperator,
        )
    }
}

@Composable
public fun showOperatorPad(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
) {

    // Operator characters are rendered as inline content keyed by the character itself
    val inlineText by remember(text) {
        // Keyed on text, so the annotated string is rebuilt only when the expression changes. For
        // example, "12+3" becomes "1", "2", an inline slot with id "+", then "3".
        derivedStateOf {
            buildAnnotatedString {

                text.forEach {
                    val char = it.toString()
                    if (char.isOperator()) {
                        // The same string serves as the slot id and as its alternate text, and the
                        // id is what the inlineContent map below is looked up by.
                        appendInlineContent(char, char)
                    } else {
                        append(char)
                    }
                }
            }
        }
    }

    // Every operator slot gets this one size. It is 0.725 em wide, so it scales with the field's
    // font size, and 20 sp tall when enabled or 42 sp when not. OperatorButton fills this box.
    val placeholder = Placeholder(
        width = 0.725.em,
        height = if (enabled) 20.sp else 42.sp,
        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
    )

    // Keys must equal the ids appended above, which are the operator characters themselves,
    // including the Unicode multiplication and division signs.
    val inlineContent = mapOf(
        "+" to InlineTextContent(placeholder) {
            OperatorButton(text = "+", enabled = enabled)
        },
        "-" to InlineTextContent(placeholder) {
            OperatorButton(text = "-", enabled = enabled)
        },
        "\u00d7" to InlineTextContent(placeholder) {
            OperatorButton(text = "\u00d7", enabled = enabled)
        },
        "\u00f7" to InlineTextContent(placeholder) {
            OperatorButton(text = "\u00f7", enabled = enabled)
        },
    )

    // onTextLayout is not a suspend callback, so the scroll animation is launched in this scope.
    // The scope is tied to the composition and is cancelled when the composable leaves it.
    val scope = rememberCoroutineScope()

    // Each branch remembers its own scroll state at its own call site. Toggling enabled therefore
    // starts from a fresh scroll position.
    if (enabled) {
        val scrollState = rememberScrollState()
        // After every layout pass the field animates to its maximum scroll offset, which keeps the
        // end of a long single-line expression in view.
        OutlinedTextField(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .horizontalScroll(scrollState),
            text = inlineText,
            color = LocalContentColor.current,
            maxLines = 1,
            onTextLayout = {
                scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            },
            inlineContent = inlineContent,
        )
    } else {
        val scrollState = rememberScrollState()
        // Uses the same end-scrolling as the enabled branch, but with horizontal padding only and
        // no colour passed in.
        TextField(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .horizontalScroll(scrollState),
            text = inlineText,
            maxLines = 1,
            onTextLayout = {
                scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            },
            inlineContent = inlineContent,
        )
    }
}

/**
 * Drawn inside an inline placeholder, so fillMaxSize takes exactly the placeholder's box and the
 * operator is centred in it.
 */
@Composable
fun OperatorButton(
    text: String,
    enabled: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (enabled) {
            OutlinedTextField(
                text = text,
                color = LocalContentColor.current,
            )
        } else {
            TextField(
                text = text,
            )
        }
    }
}

@Composable
fun showExpressionRow(expression: String, lastOperator: Operator) {
    // Height is fixed to RowHeight while the width fills the parent.
    Box(
        modifier = Modifier
            .height(RowHeight)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The surface matches the outer box and aligns its content to the end, so expressions sit
        // right-aligned. RoundedCornerShape with an Int argument rounds the corners by 16 percent
        // of the shape size, not by 16 dp.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(color = AppTheme.colors.colorSurface, shape = RoundedCornerShape(16)),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // After equals, the expression is plain text and each new value slides up and fades
            // in. Otherwise the operators stay inline.
            if (lastOperator == Operator.EQUAL_TO) {
                AnimatedContent(
                    targetState = expression,
                    transitionSpec = ExpressionEnterTransition,
                ) { text ->
                    Text(text = text)
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // enabled keeps its default of false here, so this row uses plain TextFields
                    // and the 42 sp slot height.
                    showOperatorPad(
                        text = expression,
                    )
                }
            }
        }
    }
}

@Composable
fun showLastExpression(lastExpression: String) {
    // A change of the previous expression animates with ExpressionExitTransition, in which both
    // texts move up and the old one fades out.
    AnimatedContent(
        targetState = lastExpression,
        transitionSpec = ExpressionExitTransition,
    ) { text ->
        Text(text = text)
    }
}

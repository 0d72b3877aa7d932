/*
 * Renders a card for a widget, with an icon chosen by widget type and a description. When the type
 * has a help link, a rename button sits beside a help button. The help button opens the link in a
 * custom tab and falls back to a plain view intent. With no help link, a single full-width rename
 * button is shown, and every rename button runs the caller's onClick.
 */
package app.widget2

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.card.showCard
import app.theme2.getLocalColors
import app.ui.buttons.FilledButton
import app.ui.buttons.OutlinedButton
import app.ui.text.Text
import app.widget.icon.IconSource.ResourceIcon
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import timber.log.Timber

@Composable
fun WidgetCard(
	modifier: Modifier,
	widgetEntity: WidgetEntity,
	showTitle: Boolean,
	showIcon: Boolean,
	onClick: () -> Unit
) {
	val context = LocalContext.current
	// Captured during composition so the help click lambda can colour the custom tab toolbar.
	val color = getLocalColors().palette.toolbar.toArgb()
	// An empty help link hides the help button and picks the other description string.
	val showHelpButton = widgetEntity.widgetType.helpLink.isNotEmpty()
	val description = if (showHelpButton) R.string.settings_not_available_help else R.string.settings_not_available
	showCard(
		modifier = modifier,
		title = widgetEntity.widgetType.label,
		leadingIcon = ResourceIcon(
			when (widgetEntity.widgetType) {
				WidgetType.NEWSFEED -> R.drawable.icon_24_news
				WidgetType.GHOST_TIMER -> R.drawable.icon_24_clock
				WidgetType.GHOST_TICKETS -> R.drawable.icon_24_ticket
				WidgetType.GHOST_QWANT -> R.drawable.icon_24_search
				WidgetType.GHOST_GOOGLE,
				WidgetType.GHOST_YOUTUBE -> R.drawable.icon_24_content_visible
				else -> R.drawable.home_warning
			}
		),
		subtitle = null,
		showTitle = showTitle,
		showIcon = showIcon
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 8.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {
			Text(
				text = stringResource(id = description),
				modifier = Modifier.padding(12.dp),
				color = getLocalColors().palette.text
			)
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.spacedBy(8.dp)
			) {
				// With help, two equal-weight buttons share the row. Without help, rename fills
				// the width.
				if (showHelpButton) {
					OutlinedButton(
						text = stringResource(id = R.string.rename),
						onClick = onClick,
						modifier = Modifier.weight(1f)
					)
					FilledButton(
						text = stringResource(id = R.string.settings_help),
						onClick = {
							try {
								// Instant apps are allowed, and the toolbar uses the theme colour
								// captured above.
								val customTabsIntent = CustomTabsIntent
									.Builder()
									.setInstantAppsEnabled(true)
									.setToolbarColor(color)
									.build()
								ContextCompat.startActivity(
									context,
									customTabsIntent.intent
										.apply {
											this.data = Uri.parse(widgetEntity.widgetType.helpLink)
										},
									null
								)
							} catch (e: Exception) {
								// Fall back to a plain browser intent when custom tabs can't be opened
								try {
									// Reached when building or launching the custom tab throws. A
									// second failure is only logged at debug level, so the click
									// then has no visible effect.
									context.startActivity(
										Intent(Intent.ACTION_VIEW, Uri.parse(widgetEntity.widgetType.helpLink))
									)
								} catch (e: Exception) {
									Timber.d(e)
								}
							}
						},
						modifier = Modifier.weight(1f)
					)
				} else {
					FilledButton(
						text = stringResource(id = R.string.rename),
						onClick = onClick,
						modifier = Modifier.fillMaxWidth()
					)
				}
			}
		}
	}
}

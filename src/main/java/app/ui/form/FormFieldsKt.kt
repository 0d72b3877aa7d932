/*
 * Builds the rows of a selectable list from Compose pieces. showSelectionItemUI lays out a
 * horizontal Row and hands each slot to a helper: showInfoBlockUI for the leading icon,
 * showTextBlockUI for the stacked lines, and showHeaderBlockUI for a trailing icon and caption. A
 * ProgressDot or switch, chosen by optionsPosition, comes last. The leading and trailing slots are
 * skipped when their inputs are null, while the text block is always placed. Colors come from
 * VpnTheme, and the leading icon's tint comes from LocalIconTint.
 */
package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.VpnTheme
import app.toggle.ProgressDot
import app.toggle.SwitchComponent
import app.ui.text.BodyText
import app.ui.text.TitleText
import app.ui.theme.LocalIconTint
import app.util.thenIf
import app.widget.icon.IconComposables
import app.widget.icon.IconSource

/**
 * Renders a text-only content block with title/subtitle/hint lines,
 * taking the remaining width of the row.
 */
@Composable
fun RowScope.showTextBlockUI(
    title: String?,
    subtitle: String?,
    hint: String?,
) {
  // weight(1f) lets the text column take whatever width remains after the icon, trailing block and
  // indicator are measured, so long text wraps instead of pushing them off the row.
  Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    // Each line is emitted only when non-null, so with all three null the column is empty but
    // still takes its weighted share of width.
    if (title != null) {
      TitleText(
          text = title,
          color = VpnTheme.colors.text.primary,
          modifier = Modifier.fillMaxWidth(),
      )
    }
    if (subtitle != null) {
      BodyText(
          text = subtitle,
          color = VpnTheme.colors.text.primary,
          modifier = Modifier.fillMaxWidth(),
      )
    }
    if (hint != null) {
      BodyText(
          text = hint,
          color = VpnTheme.colors.text.secondary,
          modifier = Modifier.fillMaxWidth(),
      )
    }
  }
}

/**
 * Renders a generic selectable row: optional leading icon, the text block,
 * an optional trailing icon/text block and an optional radio/switch indicator.
 */
@Composable
fun showSelectionItemUI(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    hint: String? = null,
    text: AnnotatedString? = null,
    icon: IconSource?,
    secondIcon: IconSource? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    selected: Boolean = false,
    showDivider: Boolean = true,
    onClick: (() -> Unit)? = null,
    optionsPosition: DrawerDao = DrawerDao.NONE,
) {
  // This flag depends on onClick alone, not on enabled, and the clickable modifier is passed
  // through thenIf with it.
  val isClickable = onClick != null

  Row(
      modifier = modifier
          .thenIf(isClickable, Modifier.clickable { onClick?.invoke() })
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 12.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    if (icon != null) {
      // enabled picks the size (true gives 20dp, false 32dp) and checked picks the circular clip;
      // subtitle doubles as the icon's content description.
      showInfoBlockUI(
          source = icon,
          contentDescription = subtitle,
          isClickable = enabled,
          modifier = checked,
      )
    }

    showTextBlockUI(
        title = title,
        subtitle = subtitle,
        hint = hint,
    )

    // The trailing block is placed when either input exists; showHeaderBlockUI then skips
    // whichever one is null.
    if (text != null || secondIcon != null) {
      showHeaderBlockUI(
          icon = secondIcon,
          text = text,
      )
    }

    // With the default NONE neither indicator is drawn; the switch takes selected as its state and
    // showDivider as its enabled flag.
    if (optionsPosition == DrawerDao.RADIO) {
      ProgressDot(selected = selected)
    }
    if (optionsPosition == DrawerDao.SWITCH) {
      SwitchComponent.drawSwitch(checked = selected, enabled = showDivider)
    }
  }
}

/**
 * Renders the leading icon: 20dp when [isClickable] is set, 32dp otherwise,
 * clipped to a circle when [modifier] is set.
 */
@Composable
fun showInfoBlockUI(
    source: IconSource,
    contentDescription: String?,
    isClickable: Boolean,
    modifier: Boolean,
) {
  // Keyed on isClickable, so the size is recomputed only when that flag changes.
  val dp by remember(isClickable) { derivedStateOf { if (isClickable) 20.dp else 32.dp } }
  IconComposables.showUI(
      source = source,
      contentDescription = contentDescription,
      modifier = Modifier.size(dp).thenIf(modifier, Modifier.clip(CircleShape)),
      tint = LocalIconTint.current,
  )
}

/**
 * Renders an optional icon above an optional caption text.
 */
@Composable
fun showHeaderBlockUI(
    icon: IconSource?,
    text: AnnotatedString?,
) {
  Column(
      modifier = Modifier.padding(4.dp),
      verticalArrangement = Arrangement.spacedBy(2.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The caption's plain string serves as the icon's content description; with no text it is
    // null.
    if (icon != null) {
      IconComposables.showUI(
          source = icon,
          contentDescription = text?.text,
          modifier = Modifier.size(20.dp),
          tint = VpnTheme.colors.text.primary,
      )
    }
    if (text != null) {
      Text(
          text = text,
          color = VpnTheme.colors.text.secondary,
          style = MaterialTheme.typography.caption,
      )
    }
  }
}

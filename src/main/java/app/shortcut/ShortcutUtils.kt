/*
 * Draws a themed full-width delete row, checks arguments for null, reads one 32-bit half of a
 * packed size, opens a conversation through its launcher shortcut with a fallback, and keeps a
 * composable value across recreation. rememberSaveable alone reads composition state, taking the
 * call site's key hash and the current saveable registry; the other functions keep no state of
 * their own.
 */
package app.shortcut

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.LauncherApps
import android.os.Process
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.launcher.LauncherUtils
import app.theme.currentAppTheme
import app.ui.text.AppText
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity

/**
 * clip comes before clickable so the press ripple stays inside the rounded corners, and padding
 * comes after background so the coloured area includes it.
 */
@Composable
fun DeleteButton(onClick: () -> Unit) {

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .fillMaxWidth()
            .background(currentAppTheme().colors.itemBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Botão deletar
        Icon(
            painter = painterResource(id = 2131231431),
            contentDescription = "Delete",
            tint = MaterialTheme.colors.onSurface
        )

        AppText(
            text = stringResource(id = 2131886957),
            modifier = Modifier.padding(start = 8.dp)
        )
    }

}

/**
 * Throws on the first null and reports its position, so ("a", null, null) fails with "at index 1";
 * an empty argument list passes.
 */
fun checkElementsNotNull(vararg values: Any?) {
    for (index in values.indices) {
        if (values[index] == null) {
            throw NullPointerException("at index $index")
        }
    }
}

fun mainAxisSize(item: E.J_2, orientation: Orientation): Int {
    // The size is packed with the width in the high and the height in the low 32 bits
    val packedSize = item.s
    // Vertical takes the low half and any other orientation the high half, so 0x0000006400000032
    // gives 50 for Vertical and 100 for Horizontal.
    return if (orientation == Orientation.Vertical) {
        (packedSize and 0xffffffffL).toInt()
    } else {
        (packedSize shr 32).toInt()
    }
}

/**
 * Starts the shortcut for the current user, passing no source bounds and no start options.
 */
fun openConversation(context: Context, conversationEntity: ConversationEntity) {
    try {
        val launcherApps = context.getSystemService("launcherapps") as LauncherApps
        launcherApps.startShortcut(
            LauncherUtils.getShortcutPackage(context),
            conversationEntity.shortcutId,
            null,
            null,
            Process.myUserHandle()
        )
    } catch (e: ActivityNotFoundException) {
        // Fall back to launching the app itself
        try {
            // Only ActivityNotFoundException reaches this fallback, which starts the shortcut
            // package's launch activity instead. This clause must come before the general
            // Exception clause, which would otherwise catch it first.
            context.startActivity(
                context.packageManager.getLaunchIntentForPackage(LauncherUtils.getShortcutPackage(context))
            )
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    } catch (e: Exception) {
        // Any other exception is only printed, so the call returns without opening anything.
        e.printStackTrace()
    }
}

/**
 * The key is the composite key hash in base 36, so a hash of 36 becomes "10", and the same call
 * site yields the same key after recreation.
 */
@Composable
fun <T : Any> rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<T, out Any> = autoSaver(),
    init: () -> T
): T {
    // The composite key hash identifies this call site in the saved state
    val finalKey = currentCompositeKeyHash.toString(36)
    // The saver is declared with an out-projected saved type, and this unchecked cast lets it be
    // handed values typed as Any.
    @Suppress("UNCHECKED_CAST")
    saver as Saver<T, Any>
    val registry = LocalSaveableStateRegistry.current
    val holder = remember {
        // With no registry nothing is restored and init() supplies the first value;
        // consumeRestored runs only when the holder is first remembered.
        val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
        V.c_2(saver, registry, finalKey, restored ?: init(), inputs)
    }
    // The held value is reused only while inputs matches holder.g element by element; a mismatch,
    // or a null value in the holder, falls back to init().
    @Suppress("UNCHECKED_CAST")
    val value = (if (inputs.contentEquals(holder.g)) holder.f as T? else null) ?: init()
    // Runs after the composition commits, handing V.b_2 the holder, the key and the value returned
    // here.
    SideEffect(V.b_2(holder, saver, registry, finalKey, value, inputs))
    return value
}

/*
 * Gathers static helpers meant for Java callers: two composables, permission checks, and small
 * checks and conversions. showTitleAndSubtitle and showWrappedContent each open a restart group,
 * emit a layout node when they are not skipped, fill it, and register a restart lambda
 * (TitleSubtitleRestart or WrappedLambda) so Compose can rerun them with the same arguments.
 * checkCallerPermission and checkOwnPermission both reduce to checkOpPermission, which combines a
 * runtime permission check with an app-op mode.
 */
package app.compose

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Binder
import android.os.Build
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.content.PermissionChecker
import app.actions.ClickAction
import app.buttons.NextButton
import app.conversation.list.AlternateActionInvoker
import app.keyhash.KeyHashOutline
import app.outline.ContentOutline
import app.outline.GroupEndOutline
import app.restart.TitleSubtitleRestart
import app.scope.ScopeEndOutline
import app.theme2.getLocalColors
import app.timing.MillisDefaults
import app.typography.BodyText
import app.typography.TitleText
import app.widget.model2.WidgetEntity
import Yd.K_2
import java.io.File
import java.lang.reflect.Type
import java.util.Locale
import java.util.Objects
import kotlin.reflect.KClass
import kotlin.reflect.KType

class PermissionAndUiHelper : hc.a_2 {
    // Nothing is stored.
    override fun a(
        key: dc.f_2?,
        writer: I0.k_2?,
    ) {
    }

    // No file is ever available.
    override fun b(key: dc.f_2?): File? = null

    companion object {
        @JvmStatic
        @OptIn(InternalComposeApi::class)
        fun showTitleAndSubtitle(
            modifier: Modifier,
            title: String,
            subTitle: String,
            onNext: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            val restartComposer = composer.startRestartGroup(1606312672)
            // dirty starts with 6 set. For each of title, subTitle and onNext whose bits in
            // changed are all zero, the composer is asked and one of two bits is recorded: a new
            // title adds 32, the same title adds 16.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (restartComposer.changed(title)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (restartComposer.changed(subTitle)) 256 else 128)
            }
            // When changed already carries bits for onNext, dirty is kept as it is, so the
            // caller's own flags for that parameter are used.
            val flags =
                if ((changed and 0x1c00) == 0) dirty or (if (restartComposer.changed(onNext)) 2048 else 1024) else dirty
            val usedModifier: Modifier
            // The skip path still sets usedModifier, because the restart lambda registered below
            // needs one either way.
            if ((flags and 0x16db) == 1170 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                val companion = Modifier
                restartComposer.startReplaceableGroup(-483455358)
                val measurePolicy = C.t_2.a(C.e_2.c, Y.a_2.a_3.m, restartComposer)
                restartComposer.startReplaceableGroup(-1323940314)
                val keyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableContent = r0.x_2.c(companion)
                // Any other applier ends the call: Bh.b_2.m() runs and a NullPointerException is
                // thrown before a node is started.
                if (restartComposer.applier !is Applier<*>) {
                    Bh.b_2.m()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                // While inserting, a new node is built from ComposeUiNode.Constructor; on
                // recomposition the existing node is reused.
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                M.j1_2.a(ComposeUiNode.SetMeasurePolicy, restartComposer, measurePolicy)
                M.j1_2.a(ComposeUiNode.SetResolvedCompositionLocals, restartComposer, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when the node is new or the remembered value
                // differs from the current compoundKeyHash.
                if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                    KeyHashOutline.updateKeyHash(keyHash, restartComposer, keyHash, setKeyHash)
                }
                ContentOutline.invokeContent(
                    0,
                    skippableContent,
                    SkippableUpdater<ComposeUiNode>(restartComposer),
                    restartComposer,
                    2058660585,
                )
                // vertical and horizontal feed both the title and the subtitle modifiers, so
                // changing one value affects both.
                val vertical = 20f
                val horizontal = 12f
                val titleModifier = f_2.j(companion, horizontal, vertical, horizontal, 0.0f, 8)
                val localColors = K.v_2.a_6
                // The title color comes from c() on the value consumed through localColors; flags
                // and 0x70 forwards the title's changed bits.
                TitleText.show(
                    titleModifier,
                    title,
                    (restartComposer.consume(localColors) as K.u_2).c(),
                    null,
                    null,
                    0,
                    false,
                    0,
                    null,
                    restartComposer,
                    flags and 0x70,
                    504,
                )
                C.A0_2.b(restartComposer, g_2.d(companion, 4f))
                val subtitleModifier = f_2.j(companion, horizontal, 0.0f, horizontal, vertical, 2)
                // subTitle's bits sit under 0x380, so shifting by 3 moves them under 0x70, the
                // title's position; for example 256 shr 3 is 32.
                BodyText.show(
                    0,
                    0,
                    (flags shr 3) and 0x70,
                    1016,
                    (restartComposer.consume(localColors) as K.u_2).d(),
                    null,
                    null,
                    null,
                    null,
                    restartComposer,
                    subtitleModifier,
                    subTitle,
                    false,
                )

                val d2 = G2.w_2.f(restartComposer, com.yandexlauncher2.R.string.btnNext)
                restartComposer.startReplaceableGroup(1157296644)
                // The wrapper around onNext is remembered. It is rebuilt only when onNext changed
                // or nothing is stored yet (Composer.Empty), so NextButton otherwise gets the same
                // instance on every recomposition.
                val onNextChanged = restartComposer.changed(onNext)
                var onNext2 = restartComposer.rememberedValue()
                if (onNextChanged || onNext2 == Composer.Empty) {
                    onNext2 = AlternateActionInvoker(1, onNext)
                    restartComposer.updateRememberedValue(onNext2)
                }
                restartComposer.endReplaceableGroup()

                NextButton.show(null, d2, onNext2 as () -> Unit, restartComposer, 0)
                GroupEndOutline.endGroups(restartComposer, false, true, false, false)
                usedModifier = companion
            }
            // endRestartGroup may return null, in which case no restart lambda is registered.
            // Otherwise TitleSubtitleRestart keeps the original changed value and the modifier
            // chosen above, so a later recomposition calls back with the same arguments.
            restartComposer.endRestartGroup()?.updateScope(
                TitleSubtitleRestart(usedModifier, title, subTitle, onNext, changed),
            )
        }

        @JvmStatic
        @OptIn(InternalComposeApi::class)
        fun showWrappedContent(
            item: WidgetEntity,
            modifier: Modifier,
            clickAction: ClickAction,
            composer: Composer,
            changed: Int,
        ) {
            // There is no skip check here, so the content is composed on every call; changed is
            // only forwarded to the restart lambda.
            val restartComposer = composer.startRestartGroup(2042975830)
            val companion = Modifier
            val verticalArrangement = C.e_2.e
            val horizontalAlignment = Y.a_2.a_3.n
            restartComposer.startReplaceableGroup(-483455358)
            val measurePolicy = C.t_2.a(verticalArrangement, horizontalAlignment, restartComposer)
            restartComposer.startReplaceableGroup(-1323940314)
            val keyHash = restartComposer.compoundKeyHash
            val localMap = restartComposer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = r0.x_2.c(companion)
            if (restartComposer.applier !is Applier<*>) {
                Bh.b_2.m()
                throw NullPointerException()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            M.j1_2.a(ComposeUiNode.SetMeasurePolicy, restartComposer, measurePolicy)
            M.j1_2.a(ComposeUiNode.SetResolvedCompositionLocals, restartComposer, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                KeyHashOutline.updateKeyHash(keyHash, restartComposer, keyHash, setKeyHash)
            }
            ContentOutline.invokeContent(
                0,
                skippableContent,
                SkippableUpdater<ComposeUiNode>(restartComposer),
                restartComposer,
                2058660585,
            )
            // The palette's surface color is provided as MillisDefaults.millis to the
            // ContentLambda body, which renders item with clickAction.
            val color = getLocalColors(restartComposer).palette.surface
            M.v_2.a(
                MillisDefaults.millis provides color,
                U.b_2.b(restartComposer, -1156811936, ContentLambda(clickAction, item)),
                restartComposer,
                48,
            )
            // The scope may be null. When present, it restarts through WrappedLambda kind 0, which
            // calls this method again with Modifier as the modifier.
            val scope = ScopeEndOutline.endGroups(restartComposer, false, true, false, false)
            scope?.updateScope(WrappedLambda(item, companion, clickAction, changed, 0))
        }

        @JvmStatic
        fun checkCallerPermission(
            context: Context,
            permission: String,
        ): Int {
            // The own package is named only when the calling process is this process. For other
            // callers, null makes checkOpPermission use the first package of the calling uid.
            val callerPackage =
                if (Binder.getCallingPid() == android.os.Process.myPid()) context.packageName else null
            return checkOpPermission(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), callerPackage)
        }

        /**
         * A null content throws NullPointerException carrying message; any other value returns
         * without effect.
         */
        @JvmStatic
        fun requireNonNull(
            content: Any?,
            message: String,
        ) {
            if (content == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Zero or negative values throw IllegalArgumentException naming the value, so 0 gives a
         * message ending in "but got 0"; 1 and above pass.
         */
        @JvmStatic
        fun requirePositiveParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /**
         * Returns PERMISSION_DENIED, PERMISSION_GRANTED or PERMISSION_DENIED_APP_OP. A denied
         * runtime permission is reported first, and a permission for which k1.f_2.d gives null is
         * granted without any app-op lookup.
         */
        @JvmStatic
        fun checkOpPermission(
            context: Context,
            permission: String,
            pid: Int,
            uid: Int,
            packageName: String?,
        ): Int {
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            val op = k1.f_2.d(permission) ?: return PackageManager.PERMISSION_GRANTED

            // With no package given, the first name returned for uid is used. A uid that returns
            // null or an empty array is denied.
            val packageNameFinal =
                packageName
                    ?: run {
                        val names = context.packageManager.getPackagesForUid(uid)
                        if (names == null || names.size <= 0) {
                            return PackageManager.PERMISSION_DENIED
                        }
                        names[0]
                    }
            val myUid = android.os.Process.myUid()
            val ownPackageName = context.packageName
            // The Q-and-newer branch runs only when uid and package are this app's own. There, the
            // mode obtained for Binder.getCallingUid() is checked first, and only a MODE_ALLOWED
            // result leads to a second lookup for uid with k1.g_2.b(context), whose result becomes
            // mode. Every other case, and older releases, use the single k1.f_2.c lookup.
            val mode =
                if (myUid == uid && Objects.equals(ownPackageName, packageNameFinal)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val manager = k1.g_2.c(context)
                        val callerMode = k1.g_2.a(manager, op, Binder.getCallingUid(), packageNameFinal)
                        if (callerMode == AppOpsManager.MODE_ALLOWED) {
                            k1.g_2.a(manager, op, uid, k1.g_2.b(context))
                        } else {
                            callerMode
                        }
                    } else {
                        k1.f_2.c(k1.f_2.a(context, AppOpsManager::class.java), op, packageNameFinal)
                    }
                } else {
                    k1.f_2.c(k1.f_2.a(context, AppOpsManager::class.java), op, packageNameFinal)
                }
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, maps to
            // PERMISSION_DENIED_APP_OP.
            return if (mode != AppOpsManager.MODE_ALLOWED) {
                PermissionChecker.PERMISSION_DENIED_APP_OP
            } else {
                PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Checks this process against itself with its own pid, uid and package, so the package
         * lookup in checkOpPermission never runs.
         */
        @JvmStatic
        fun checkOwnPermission(
            context: Context,
            permission: String,
        ): Int =
            checkOpPermission(
                context,
                permission,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
                context.packageName,
            )

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            // Alpha becomes a fraction of 255. For example, 0x80FF0000 gives red 255, green 0,
            // blue 0 and alpha 128/255, and formats as rgba(255,0,0,0.502).
            val args =
                arrayOf<Any>(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                    Color.alpha(color) / 255.0,
                )
            // Reads K_2.a before formatting; the value itself is not used.
            K_2.a
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                *args,
            )
        }

        /**
         * Wraps the three type descriptions in a new lj.a_2 without checking them; kType may be
         * null.
         */
        @JvmStatic
        fun createClassInfo(
            clazz: KClass<*>,
            kType: KType?,
            rawType: Type,
        ): lj.a_2 =
            lj.a_2(
                clazz,
                kType,
                rawType,
            )

        // Converts the long, read as unsigned, to a double.
        @JvmStatic
        fun toDoubleFromBits(bits: Long): Double =
            (bits ushr 11).toDouble() * 2048 + (bits and 0x7ffL).toDouble()
    }
}

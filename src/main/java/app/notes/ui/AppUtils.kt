/*
 * Stateless helpers in the AppUtils companion for several unrelated jobs: waiting on a
 * com.airbnb.lottie parsing task and then calling loadImages and loadFonts on Dispatchers.IO,
 * copying JSON up to a nesting limit, walking a Context chain up to its Application, and
 * converting between a column-major 4x4 float array and an android.graphics.Matrix.
 * loadComposition gets its task from createLottieTask. The two matrix functions use mirrored index
 * layouts, so a 3x3 matrix survives a round trip through them. Other helpers resolve orientation
 * info, start a conversation shortcut with a launch-intent fallback, and pack ints into longs.
 */
package app.notes.ui

import actions.ActionCache
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.os.Process
import androidx.core.view.i0_2
import animation.AppComponentEntity
import animation.IconUpdater
import animation.PackageInfo2
import com.airbnb.lottie.K_2
import com.airbnb.lottie.h_2
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mapping.Mapper
import org.json.JSONArray
import org.json.JSONObject
import orientation.Orientation
import orientation.OrientationInfo
import orientation.OrientationInfoFactory
import overrides.OrientationOverrides
import render.Renderable
import render.Renderer

open class AppUtils : i0_2 {

    /**
     * Both interface overrides are empty, so calls to b and c on an AppUtils do nothing.
     */
    override fun b() {}

    override fun c() {}

    /**
     * In packInts the low int is masked before the OR, so its sign bits do not spill into the high
     * half: packInts(1, -1) gives 0x00000001FFFFFFFF. unpackValue splits a long the same way (shr
     * 32 for the high int, mask for the low int) and hands both halves to ActionCache.pack.
     */
    companion object {
        // Packs two ints into one long, the first one in the high 32 bits
        fun packInts(high: Int, low: Int): Long =
            (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)

        suspend fun loadComposition(
            context: Context, res: IconUpdater.Res,
            setString: String, setString1: String,
            fontExtension: String,
            fontName: String
        ): h_2 {
            // fontName becomes the task's cache key, and shouldCache is passed as false.
            val task = createLottieTask(context, res, fontName, false)
                ?: throw IllegalArgumentException(
                    "Unable to create parsing task for $res.")
            // Suspends until the task reports either a result or a failure
            val getPermission = suspendCancellableCoroutine<h_2> { continuation ->
                task.b(AppComponentEntity(continuation))
                // Both listeners get the same continuation, so a resume from either one ends the
                // wait; cancelling the calling coroutine also ends it.
                task.a(PackageInfo2(continuation))
            }
            // The image step runs first and the font step after it, each on Dispatchers.IO. A step
            // is skipped when its collection (d for images, e for fonts) is empty.
            if (getPermission.d.isNotEmpty()) {
                withContext(Dispatchers.IO) { loadImages(getPermission, context, setString) }
            }
            if (getPermission.e.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    loadFonts(
                        getPermission, context, setString1,
                        fontExtension
                    )
                }
            }
            return getPermission
        }

        // Copies the array; nested containers beyond the remaining depth become "..."
        fun trimJsonArray(arr: JSONArray, levelsLeft: Int): JSONArray {
            val result = JSONArray()
            for (i in 0..<arr.length()) {
                // With levelsLeft 1, the array [1,[2,[3]]] becomes [1,[2,"..."]]: the inner array
                // is copied with 0 levels left, so its own nested array is replaced. With
                // levelsLeft 0, every direct child container is replaced. A negative start never
                // reaches zero, so nothing is trimmed.
                val value: Any = when (val child = arr.opt(i)) {
                    is JSONObject -> if (levelsLeft != 0) trimJsonObject(child, levelsLeft - 1) else "..."
                    is JSONArray -> if (levelsLeft != 0) trimJsonArray(child, levelsLeft - 1) else "..."
                    else -> child
                }

                result.put(value)
            }
            return result
        }

        // Copies the object; nested containers beyond the remaining depth become "..."
        fun trimJsonObject(obj: JSONObject, levelsLeft: Int): JSONObject {
            val result = JSONObject()
            val keys: Iterator<String> = obj.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                // Same depth rule as the array version. For example,
                // trimJsonObject({"a":{"b":{}}}, 0) gives {"a":"..."}, and values that are not
                // containers are copied as they are.
                val value: Any = when (val child = obj.opt(key)) {
                    is JSONObject -> if (levelsLeft != 0) trimJsonObject(child, levelsLeft - 1) else "..."
                    is JSONArray -> if (levelsLeft != 0) trimJsonArray(child, levelsLeft - 1) else "..."
                    else -> child
                }

                result.put(key, value)
            }
            return result
        }

        fun findApplication(context: Context): Application {
            var current: Context? = context
            // An Application is itself a ContextWrapper, so it is tested first. A baseContext of
            // null, or any context that is not a wrapper, ends the walk with the exception.
            while (current !is Application) {
                if (current is ContextWrapper) {
                    current = current.baseContext
                } else {
                    throw IllegalStateException(
                        "Could not find an Application in the given context: $context"
                    )
                }
            }
            return current
        }

        /**
         * The Mapper argument is ignored. The inner invoke() resolves to the lambda's own
         * zero-argument call, not to this extension, so it does not recurse.
         */
        operator fun (() -> Any?).invoke(p: Mapper): Any? =
            invoke()

        /**
         * The item is always drawn at offset 0, 0.
         */
        fun drawItem(renderer: Renderer, item: Renderable.Item) =
            renderer.draw(item, 0, 0)

        fun createLottieTask(context: Context, res: IconUpdater.Res, cacheKey: String, shouldCache: Boolean): K_2<h_2>? {
            if (res is IconUpdater.Res) {
                // With the sentinel key, the key passed to q_2.e is computed by q_2.i from the
                // resource id and context. Any other key is passed through unchanged.
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    return com.airbnb.lottie.q_2.e(context, res.id, com.airbnb.lottie.q_2.i(res.id, context))
                } else {
                    return com.airbnb.lottie.q_2.e(context, res.id, cacheKey)
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        /**
         * values must hold at least 16 floats in column-major 4x4 order, where the entry at row r,
         * column c is index c*4+r. The z row and z column must be identity, and this is checked
         * before any write, so a rejected array is left untouched.
         */
        fun setMatrixValues(matrix: Matrix, values: FloatArray) {
            val skew1 = values[0]
            val skew2 = values[1]
            val translateX = values[2]
            val skew3 = values[3]
            val scaleX = values[4]
            val scaleY = values[5]
            val translateY = values[6]

            // Validate that we can discard the third row of the matrix
            if (values[2] != 0f || values[6] != 0f ||
                values[10] != 1f || values[14] != 0f ||
                values[8] != 0f || values[9] != 0f || values[11] != 0f) {
                throw IllegalArgumentException("Android does not support arbitrary transforms")
            }
            val skew4 = values[8]

            // Convert values from 4x4 to 3x3
            values[0] = skew1
            // Slots 1 to 6 are overwritten before they are read, so their old values come from the
            // saved locals. Slots 12 to 15 are never written, so they can be read directly. For
            // example, a translation with index 12 = tx and index 13 = ty becomes
            // [1,0,tx,0,1,ty,0,0,1].
            values[1] = scaleX
            values[2] = values[12]
            values[3] = skew2
            values[4] = scaleY
            values[5] = values[13]
            values[6] = skew3
            // Index 7 (row 3, column 1) is the same slot in both layouts.
            values[7] = values[7]
            values[8] = values[15]

            // Apply the values
            matrix.setValues(values)

            // Revert for later usage
            values[0] = skew1
            // After this restore, indices 0 to 8 are back to their input values; index 8 was
            // checked to be zero.
            values[1] = skew2
            values[2] = translateX
            values[3] = skew3
            values[4] = scaleX
            values[5] = scaleY
            values[6] = translateY
            values[7] = values[7]
            values[8] = skew4
        }

        /**
         * This fills values in the layout that setMatrixValues reads, with row 2 and column 2 set
         * to identity. For a pure translation the result has tx at index 12, ty at index 13 and 1
         * at index 15.
         */
        fun Matrix.toMatrix4x4(values: FloatArray) {
            getValues(values)

            // All nine values from getValues are saved first, because the same slots are reused
            // for the 4x4 output.
            val skew1 = values[0]
            val skew2 = values[1]
            val translateX = values[2]
            val skew3 = values[3]
            val scaleX = values[4]
            val scaleY = values[5]
            val translateY = values[6]
            val translateY2 = values[7]
            val scaleY2 = values[8]

            // Convert values from 3x3 to 4x4
            values[0] = skew1
            values[1] = skew3
            values[2] = 0f
            values[3] = translateY
            values[4] = skew2
            values[5] = scaleX
            values[6] = 0f
            values[7] = translateY2
            values[8] = 0f
            values[9] = 0f
            values[10] = 1f
            values[11] = 0f
            values[12] = translateX
            values[13] = scaleY
            values[14] = 0f
            values[15] = scaleY2
        }

        fun Orientation.resolveCachedValue(): OrientationInfo {
            // If OrientationOverrides.overrides has a non-null entry for this orientation, that
            // entry is returned. Otherwise the result of OrientationInfoFactory.create is
            // returned, and this function stores nothing.
            return OrientationOverrides.overrides[this]
                ?: OrientationInfoFactory.create(this)
        }

        // Opens the conversation shortcut, falling back to launching the app itself
        fun openConversationShortcut(context: Context, conversationEntity: ConversationEntity) {
            try {
                val manager: LauncherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                // The shortcut opens in a fixed package for the current user, with no source
                // bounds and no start options.
                manager.startShortcut(
                    "org.thoughtcrime.securesms",
                    conversationEntity.shortcutId, null, null, Process.myUserHandle()
                )
            } catch (e: ActivityNotFoundException) {
                // The fallback runs only when startShortcut throws ActivityNotFoundException. Any
                // exception raised inside the fallback is only printed.
                try {
                    val pm: PackageManager = context.packageManager
                    val applicationIntent: Intent? = pm.getLaunchIntentForPackage(
                        "org.thoughtcrime.securesms")
                    context.startActivity(applicationIntent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } catch (e: Exception) {
                // Any other exception from the service lookup or from startShortcut is printed,
                // and no fallback is tried.
                e.printStackTrace()
            }
        }

        // Splits the long into its high and low ints and packs them again
        fun unpackValue(value: Long): Long =
            ActionCache.pack((value shr 32).toInt(), (value and 0xFFFFFFFFL).toInt())

    }
}

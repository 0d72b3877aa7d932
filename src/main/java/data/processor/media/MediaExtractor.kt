/*
 * Turns notification icons and message attachments into file URIs under the app's files directory,
 * with one folder each for threads, messages and persons. Each public method builds a key and
 * looks it up in uriCache. On a miss it switches to Dispatchers.IO, resolves the key to a file
 * through fileInside, and writes a PNG or copied stream there. The result is Uri.fromFile wrapped
 * in the matching NotificationImage type, and a missing icon, bitmap or valid file gives an image
 * with a null URI. Icons pass through the Drawable.toBitmap extension before being saved.
 */
package data.processor.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.notification4.NotificationData
import app.notification4.NotificationImage
import app.notification4.NotificationMessage
import app.notification4.NotificationPerson
import app.notification4.NotificationStyle
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class MediaExtractor(val context: Context) {
    /**
     * containsKey is checked rather than testing get for null, so a stored null URI still counts
     * as a hit.
     */
    private val uriCache = HashMap<String, Uri?>()

    suspend fun extractThreadImages(data: NotificationData, style: NotificationStyle): NotificationImage.ThreadImage {
        val key = "large_" + style.getSearchKey()

        val uri = if (uriCache.containsKey(key)) {
            uriCache[key]
        } else {
            withContext(Dispatchers.IO) {
                var uri: Uri? = null
                val largeIcon = data.largeIcon

                val bitmap = largeIcon?.loadDrawable(context)?.toBitmap()
                // The file name is the key itself, so the same style maps to the same file and a
                // later write overwrites it.
                val file = fileInside("threads", key)
                if (bitmap != null && file != null) {
                    // FileOutputStream does not create missing folders, so the parent folder is
                    // created first.
                    file.parentFile?.mkdirs()

                    FileOutputStream(file).use {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }

                    uri = Uri.fromFile(file)
                }

                uri
            }
        }

        return NotificationImage.ThreadImage(uri)
    }

    suspend fun extractMessageMedia(threadKey: String, message: NotificationMessage): NotificationImage.MessageImage {
        val dataUri = message.dataUri
        // For a URI with no last path segment, toString gives the text "null", which becomes part
        // of the key.
        val remoteId = dataUri?.lastPathSegment.toString()
        // Example: thread key "a.b" with segment "42" gives "a_b42".
        val key = threadKey.replace(".", "_") + remoteId

        val uri = if (uriCache.containsKey(key)) {
            uriCache[key]
        } else {
            withContext(Dispatchers.IO) {
                if (dataUri == null) {
                    return@withContext null
                }

                val file = fileInside("messages", key) ?: return@withContext null
                file.parentFile?.mkdirs()

                // Copies the content in 1 KiB chunks; read returns -1 at the end of the stream,
                // and a null stream is treated the same way.
                context.contentResolver.openInputStream(dataUri).use { input ->
                    FileOutputStream(file).use { output ->
                        val buff = ByteArray(1024)
                        var bytesRead = input?.read(buff) ?: -1
                        while (bytesRead != -1) {
                            // Give other coroutines a chance to run between chunks
                            yield()
                            output.write(buff, 0, bytesRead)
                            bytesRead = input?.read(buff) ?: -1
                        }
                    }
                }

                Uri.fromFile(file)
            }
        }

        return NotificationImage.MessageImage(uri)
    }

    suspend fun extractPersonImage(person: NotificationPerson?): NotificationImage.PersonImage {
        val icon = person?.icon?.toIcon(context)
        val rawKey = "${person?.key}-${person?.displayName}"
        // Example: key "K1" and name "Ann Lee" give "k1-annlee". A null person gives "null-null",
        // but its icon is then null, so the result holds a null URI.
        val key = rawKey.lowercase(Locale.getDefault()).replace(" ", "")

        val uri = if (uriCache.containsKey(key)) {
            uriCache[key]
        } else {
            withContext(Dispatchers.IO) {
                if (icon == null) {
                    return@withContext null
                }

                val bitmap = icon.loadDrawable(context)?.toBitmap()
                if (bitmap == null) {
                    return@withContext null
                }

                val file = fileInside("persons", key) ?: return@withContext null
                file.parentFile?.mkdirs()

                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }

                Uri.fromFile(file)
            }
        }

        return NotificationImage.PersonImage(uri)
    }

    // Resolves name below the given folder of filesDir, or null if it would point outside it
    private fun fileInside(dir: String, name: String): File? {
        val base = File(context.filesDir, dir).canonicalFile
        val file = File(base, name).canonicalFile
        // Canonical paths resolve ".." and links first, and the appended separator stops a sibling
        // folder such as "persons2" from matching. Example: dir "persons" with name "../x"
        // resolves to filesDir/x, so null is returned.
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    // Uses the drawable's own bitmap when available, otherwise renders it (1x1 if it has no intrinsic size)
    private fun Drawable.toBitmap(): Bitmap? {
        if (this is BitmapDrawable && bitmap != null) {
            return bitmap
        }
        val result: Bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // ARGB_4444 stores 16 bits per pixel.
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_4444)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
        }
        val canvas = Canvas(result)
        // The bounds cover the whole bitmap, so draw scales the drawable to fill it.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return result
    }
}

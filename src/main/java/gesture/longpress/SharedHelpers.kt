package gesture.longpress

import android.content.BroadcastReceiver
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.http.TaskRunner
import java.nio.charset.Charset
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Always reports running and ignores shutdown.
 */
open class SharedHelpers: TaskRunner {

    override val isRunning = true

    override fun shutdown() {}

    companion object {
        /**
         * Returns the [Charset] named by the `charset` parameter, or `null` if there is
         * no such parameter or the name is invalid.
         */
        @JvmStatic
        val Fk.a_2.charset: Charset?
            get() {
                val charsetName = this.f("charset")
                // UnsupportedCharsetException extends IllegalArgumentException, so unsupported
                // names also give null.
                return try {
                    if (charsetName != null) Charset.forName(charsetName) else null
                } catch (_: IllegalArgumentException) {
                    // The charset name is invalid.
                    null
                }
            }

        @JvmStatic
        fun Zi.e_2.withCharsetIfText(charset: Charset): Zi.e_2 {
            // Locale.ROOT keeps the match independent of the device locale. Only "text", in any
            // case, gets the charset; everything else is returned unchanged.
            return when (this.d.lowercase(Locale.ROOT)) {
                "text" -> this.i(nj.a_2.d(charset))

                else -> this
            }
        }

        /**
         * Checks that [index] is in range of `0..`[size - 1][size].
         *
         * @throws IndexOutOfBoundsException if index is out of range
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // For example, size 3 allows 0 to 2, and size 0 rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Checks that [position] is in range of `0..`[size].
         *
         * Unlike [checkIndex] it allows [position] to be equal to [size]
         *
         * @throws IndexOutOfBoundsException if position is out of range
         */
        @JvmStatic
        fun checkPosition(position: Int, size: Int) {
            // For example, size 3 allows 0 to 3, so an empty collection accepts only 0.
            if (position < 0 || position > size) {
                throw IndexOutOfBoundsException("index: $position, size: $size")
            }
        }

        /**
         * @param fromIndex the low endpoint (inclusive) of the subrange.
         * @param toIndex the high endpoint (exclusive) of the subrange.
         * @param size the size of the collection to be sublisted.
         */
        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            when {
                // Bounds are checked before order, so fromIndex 5, toIndex 2, size 3 throws
                // IndexOutOfBoundsException. Equal indices form an empty range and pass.
                fromIndex < 0 || toIndex > size ->
                    throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
                fromIndex > toIndex ->
                    throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Converts this [Double] number from [sourceUnit] to [targetUnit].
         */
        @JvmStatic
        fun Double.convert(
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Double {
            // TimeUnit.convert truncates, so a coarser target gives rate 0 and the reverse factor
            // is divided instead. For example, milliseconds to seconds divides by 1000.
            val rate = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            return if (rate > 0) this * rate else this / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
        }

        /**
         * Converts this [Long] number from [sourceUnit] to [targetUnit].
         */
        @JvmStatic
        fun Long.convert(
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ) = targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())

        @JvmStatic
        fun <VM : ViewModel> Fragment.viewModelLazy(
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<VM> {
            // ViewModelLazy takes the factory before the extras. Nothing is created until value is
            // first read.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        /**
         * Returns the index of the next line terminator at or after [startIndex],
         * or the length of [text] if there is none.
         */
        @JvmStatic
        fun nextLineEnd(startIndex: Int, text: CharSequence): Int {
            // Only '\n' ends a line, so a preceding '\r' stays in it. A startIndex at or past the
            // length returns the length; a negative one throws.
            for (index in startIndex until text.length) {
                val ch = text[index]
                if (ch == '\n') return index
            }
            return text.length
        }

        /**
         * Returns the start index of the line that ends at [startIndex] exclusively or contains it.
         */
        @JvmStatic
        fun previousLineStart(startIndex: Int, text: CharSequence): Int {
            // Checks the character before each index. For "ab\ncd" with startIndex 4 this returns
            // 3. startIndex must not exceed the length.
            for (index in startIndex downTo 1) {
                val ch = text[index - 1]
                if (ch == '\n') return index
            }
            return 0
        }

        // Starts a dedicated thread for the receiver and returns a handler on its looper.
        @JvmStatic
        fun createHandler(receiver: BroadcastReceiver): Handler {
            // The thread is named after the receiver's class and keeps running until its looper is
            // quit.
            val thread = HandlerThread(receiver.javaClass.name + ".handler")
            thread.start()
            // The thread was started, so this waits for its looper rather than returning null.
            val looper: Looper = thread.looper
            return Handler(looper)
        }
    }
}

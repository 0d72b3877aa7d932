/*
 * Static helpers, callable from Java, for loading images in composables, showing a city's weather
 * column, and working with throwables, strings and byte buffers. AsyncImage turns any model into a
 * request and gives it a size resolver if none is defined. It then builds a remembered painter and
 * hands it to SubcomposeImageLayout, which draws it through a modifier chain.
 * AsyncImageWithPlaceholders only turns its optional drawables and callbacks into the transform
 * and state arguments of AsyncImage. The class is also a reward item with a fixed amount of 1.
 */
package app.image

import accessibility.semantics
import alignment.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import asyncimage.ConstraintsSizeResolver
import asyncimage.ContentPainterElement
import asyncimage.ImagePainter
import asyncimage.MinConstraintsMeasurePolicy
import asyncimage.PlaceholderTransform
import asyncimage.StateCallbacks
import asyncimage.rememberImagePainter
import app.notes.ui2.NotesCallbackLambda
import colors.IconRepository
import com.google.android.gms.ads.rewarded.RewardItem
import descriptors.SerializerProvider
import descriptors.WrappedDescriptor
import draw.clipToBounds
import forecast.DayForecast
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlinx.serialization.KSerializer
import layout.ScaleMode
import loader.DrawerDao
import painter.DrawerItem
import platform.PlatformSupport
import request.NotificationProcessor
import size.FixedSizeResolver
import size.ImageSize
import size.SizeResolver
import text.TextPattern
import title.CityTitle
import app.entity.CityWithWeather
import app.entity.DaySummary
import app.entity.HourSummary
import app.entity.WeatherIcon

class ComposeUtils : RewardItem {

    override fun getAmount(): Int = 1

    override fun getType(): String = ""

    companion object {
        /**
         * Starts null, and nothing in this class assigns or reads it.
         */
        @JvmField
        var instance: ComposeUtils? = null

        @Composable
        @JvmStatic
        fun AsyncImage(
            model: Any?,
            contentDescription: String?,
            imageLoader: DrawerDao,
            modifier: Modifier,
            targets: Function1<*, *>,
            states: Function1<*, *>?,
            iconColor: Arrangement,
            contentRepository: ScaleMode,
            iconSize: Float,
            extraLarge: IconRepository?,
            onIconOrColorChanges: Int,
        ) {
            // A model that is already a request is used as is. Any other value becomes the data of
            // a new request built with the current composition's context.
            var request = if (model is NotificationProcessor) {
                model
            } else {
                val builder = NotificationProcessor.Builder(LocalContext.current)
                builder.data = model
                builder.build()
            }
            // Without an explicit size resolver the image keeps its original size when it is not
            // scaled, otherwise it is sized from the layout constraints.
            if (request.defined.sizeResolver == null) {
                // ScaleMode.None keeps the original image size, and every other mode sizes from
                // constraints. The constraints resolver is remembered so the same instance
                // survives recomposition and can also be chained into the modifier further down.
                val sizeResolver: SizeResolver = if (contentRepository == ScaleMode.None) {
                    FixedSizeResolver(ImageSize.ORIGINAL)
                } else {
                    remember { ConstraintsSizeResolver() }
                }
                // Copies the request with the new resolver and clears the resolved lifecycle, size
                // resolver and scale fields alongside it.
                val builder = NotificationProcessor.newBuilder(request)
                builder.sizeResolver = sizeResolver
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = null
                request = builder.build()
            }
            val painter = rememberImagePainter(
                request,
                imageLoader,
                targets,
                states,
                contentRepository,
                onIconOrColorChanges,
            )
            // Reads the resolver from the possibly rebuilt request. A ConstraintsSizeResolver is
            // itself a Modifier element, so it is chained in, while any other resolver leaves the
            // modifier unchanged.
            val sizeResolver = request.sizeResolver
            SubcomposeImageLayout(
                if (sizeResolver is ConstraintsSizeResolver) modifier.then(sizeResolver) else modifier,
                painter,
                contentDescription,
                iconColor,
                contentRepository,
                iconSize,
                extraLarge,
            )
        }

        @Composable
        @JvmStatic
        fun AsyncImageWithPlaceholders(
            model: Any?,
            contentDescription: String?,
            imageLoader: DrawerDao,
            modifier: Modifier,
            placeholder: DrawerItem?,
            error: DrawerItem?,
            fallback: DrawerItem?,
            onLoading: Function1<*, *>?,
            onSuccess: Function1<*, *>?,
            onError: Function1<*, *>?,
            iconColor: Arrangement,
            contentRepository: ScaleMode,
            iconSize: Float,
            extraLarge: IconRepository?,
            onIconOrColorChanges: Int,
        ) {
            // The default transform is used only when all three drawables are null; one non-null
            // drawable is enough to get a PlaceholderTransform. The same rule applies to the
            // callbacks: they are passed as null unless at least one is set.
            AsyncImage(
                model,
                contentDescription,
                imageLoader,
                modifier,
                if (placeholder == null && error == null && fallback == null) {
                    ImagePainter.DefaultTransform
                } else {
                    // The drawables go in placeholder, fallback, error order, which is not the
                    // order of this function's parameters.
                    PlaceholderTransform(placeholder, fallback, error, 0)
                },
                if (onLoading == null && onSuccess == null && onError == null) {
                    null
                } else {
                    StateCallbacks(onLoading, onSuccess, onError)
                },
                iconColor,
                contentRepository,
                iconSize,
                extraLarge,
                onIconOrColorChanges,
            )
        }

        @Composable
        @JvmStatic
        fun SubcomposeImageLayout(
            modifier: Modifier,
            state: ImagePainter,
            contentDescription: String?,
            iconColor: Arrangement,
            contentRepository: ScaleMode,
            iconSize: Float,
            extraLarge: IconRepository?,
        ) {
            // A non-null description adds semantics first, and the painter element is chained
            // after clipToBounds.
            val layoutModifier =
                (if (contentDescription != null) modifier.semantics(false, NotesCallbackLambda(contentDescription, 2)) else modifier)
                    .clipToBounds()
                    .then(ContentPainterElement(state, iconColor, contentRepository, iconSize, extraLarge))
            // The layout has no children, so everything it shows comes from the modifier chain.
            Layout(layoutModifier, MinConstraintsMeasurePolicy)
        }

        @JvmStatic
        fun createDescriptor(name: String, serializer: KSerializer<*>): WrappedDescriptor {
            // Wraps the serializer in a provider and pairs it with the given name.
            return WrappedDescriptor(name, SerializerProvider(serializer))
        }

        @Composable
        @JvmStatic
        fun CityWeatherColumn(
            city: CityWithWeather,
            time: Long,
            cityName: String,
            temperature: Double,
            iconType: WeatherIcon,
            daySummary: DaySummary,
            highlighted: Boolean,
            compact: Boolean,
            hourSummary: HourSummary?,
            onClick: Function0<*>?,
            onAction: Function4<*, *, *, *, *>?,
        ) {
            // Only cityName goes to the title; city and every other argument are passed unchanged
            // to DayForecast.
            Column {
                CityTitle(cityName)
                DayForecast(
                    city,
                    time,
                    daySummary,
                    temperature,
                    iconType,
                    highlighted,
                    compact,
                    hourSummary,
                    onClick,
                    onAction,
                )
            }
        }

        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            // The identity check skips only the same instance, which the standard addSuppressed
            // rejects. An equal but distinct exception is still added.
            if (this !== exception) {
                PlatformSupport.implementation.addSuppressed(this, exception)
            }
        }

        @JvmStatic
        fun String.toTextPattern(): TextPattern {
            return TextPattern(this)
        }

        /**
         * Copies as many bytes as [destination] has remaining, starting at [offset] of this buffer,
         * without moving this buffer's position.
         */
        @JvmStatic
        fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int) {
            // The byte count comes from the destination's remaining space, so this buffer must
            // hold at least offset plus that many bytes. For example, with 10 bytes remaining in
            // the destination and offset 4, bytes 4 to 13 are copied.
            val size = destination.remaining()
            // The fast path copies straight between backing arrays when both buffers are writable
            // and array-backed. arrayOffset is added on both sides so that views into a larger
            // array start at their own first byte.
            if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
                val position = destination.position()
                System.arraycopy(
                    array(),
                    arrayOffset() + offset,
                    destination.array(),
                    destination.arrayOffset() + position,
                    size,
                )
                (destination as Buffer).position(position + size)
                return
            }
            // A duplicate has its own position and limit over the same bytes, so this buffer's
            // position and limit stay untouched. The limit is set first, so the later position
            // call never goes past it.
            val source = duplicate()
            (source as Buffer).limit(size + offset)
            (source as Buffer).position(offset)
            destination.put(source)
        }

        /** Returns a view of [size] bytes of this buffer starting at [offset]. */
        @JvmStatic
        fun ByteBuffer.sliceRange(offset: Int, size: Int): ByteBuffer {
            // The slice shares content with this buffer; for example, offset 8 and size 4 give a
            // view of bytes 8 to 11 at indices 0 to 3. Here the position is set before the limit,
            // so offset must not exceed this buffer's current limit.
            val duplicate = duplicate()
            (duplicate as Buffer).position(offset)
            (duplicate as Buffer).limit(offset + size)
            return duplicate.slice()
        }

        @JvmStatic
        fun Throwable.stackTraceToText(): String {
            // Prints the whole trace, causes included, into an in-memory writer and flushes it
            // before reading the text.
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }
    }
}

/*
 * Groups static helpers under one class. The Compose code draws a selectable news-source row with
 * the search match highlighted, and a height-capped scrolling list of such rows. The other helpers
 * are unrelated: Offset packing, colour contrast, lenient %s formatting, copying Kotlin reflection
 * type parameters, and relative timestamp text. The composable functions take a Composer and
 * change flags, and they open and close groups in strictly matching order. Each one registers a
 * recompose callback with its own arguments so that Compose can rerun it alone.
 */
package app.news

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.concurrent.PendingResult
import app.input.PointerInputBlock
import app.news.list.SourceListContent
import app.news.list.SourceListRecompose
import app.news.list.SourceListState
import app.news.source.ConfigActions
import app.reflect.types.WrappedTypeSubstitution
import app.theme.appTheme
import com.google.gson.internal.ObjectConstructor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.isError
import kotlin.reflect.jvm.internal.impl.types.typeUtil.hasTypeParameterRecursiveBounds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * As an ObjectConstructor, it returns a new, empty ConcurrentHashMap on each construct call, so
 * maps built through it never share state. Every other member lives in the companion and needs no
 * instance.
 */
class NewsSourceUi : ObjectConstructor<Any> {

    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    companion object {

        @JvmStatic
        fun newPendingResult(): PendingResult<Any?> {
            return PendingResult(null)
        }

        @JvmStatic
        fun newsSourceRow(
            newsSourceName: String,
            newsSourceCode: String,
            isSuggestedSource: Boolean,
            searchQueryIfAvailable: String,
            onSelect: ConfigActions,
            composer: Composer,
            changed: Int
        ) {
            // Opens the group that endRestartGroup closes at the bottom. Every start call in
            // between has a matching end in reverse order, and reordering or dropping one corrupts
            // the composition.
            val restartComposer = composer.startRestartGroup(-1135570487)
            // Builds dirty flags in 3-bit slots, one per parameter, from newsSourceName (0xe) to
            // onSelect (0xe000). A slot the caller left at zero is filled by asking the composer:
            // 4 shifted into the slot means changed, 2 shifted means unchanged. A slot the caller
            // already set is kept as is.
            var dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.changed(newsSourceName)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (restartComposer.changed(newsSourceCode)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (restartComposer.changed(isSuggestedSource)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (restartComposer.changed(searchQueryIfAvailable)) 2048 else 1024
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or if (restartComposer.changed(onSelect)) 16384 else 8192
            }
            // 9362 is 2|16|128|1024|8192, the unchanged marker in all five slots. The row is
            // skipped only when every argument is unchanged and the composer allows skipping; any
            // other value rebuilds it.
            if ((dirty and 0xb6db) == 9362 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startReplaceableGroup(1724273282)
                val builder = AnnotatedString.Builder()
                val textStyle = SpanStyle(
                    color = MaterialTheme.colors(restartComposer).primary,
                    fontWeight = FontWeight.Normal
                )
                // Highlights the part of the name that matches the search query
                val start = newsSourceName.indexOf(searchQueryIfAvailable, ignoreCase = true)
                val matchStart = newsSourceName.indexOf(searchQueryIfAvailable, ignoreCase = true)
                // Example: name "Daily News" with query "news" matches at 6, so the primary colour
                // covers 6 to 10, which is "News". With an empty query both indexes are 0 and the
                // styled range is empty.
                builder.addStyle(textStyle, start, searchQueryIfAvailable.length + matchStart)
                builder.append(newsSourceName)
                val annotatedSourceName = builder.toAnnotatedString()
                restartComposer.endReplaceableGroup()

                val companion = Modifier.Companion
                // The row is full width and fixed at 36dp tall. It is clipped to 8dp rounded
                // corners before the background is drawn, so the fill follows the rounding.
                val rowModifier = companion.fillMaxWidth(1f).height(36.dp)
                val spacing = 8.dp
                val clippedModifier = rowModifier.clip(RoundedCornerShape(spacing))
                restartComposer.startReplaceableGroup(1724273915)
                // Only suggested sources get the theme highlight; the others get
                // Color.Unspecified.
                val backgroundColor =
                    if (isSuggestedSource) appTheme(restartComposer).colors.highlight else Color.Unspecified
                restartComposer.endReplaceableGroup()
                val backgroundModifier = clippedModifier.background(backgroundColor, RectangleShape)
                restartComposer.startReplaceableGroup(511388516)
                // The click handler is cached in the slot table. It is rebuilt only on first
                // composition (Composer.Empty) or when onSelect or newsSourceCode changed, so an
                // unchanged row keeps the same lambda instance and clickable sees no change.
                val invalid = restartComposer.changed(onSelect) or restartComposer.changed(newsSourceCode)
                var onClick = restartComposer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = SelectSourceLambda(0, onSelect, newsSourceCode)
                    restartComposer.updateRememberedValue(onClick)
                }
                restartComposer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = backgroundModifier.clickable(onClick = onClick as () -> Unit)

                val verticalArrangement = Arrangement.Top
                restartComposer.startReplaceableGroup(-483455358)
                // The row content is laid out as a column with top arrangement and start
                // alignment.
                val measurePolicy = columnMeasurePolicy(verticalArrangement, Alignment.Start, restartComposer)
                restartComposer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(clickableModifier)
                if (restartComposer.applier !is Applier<*>) {
                    invalidApplier()
                }
                restartComposer.startReusableNode()
                // A new layout node is created only while inserting. On recomposition the node
                // already at this position is reused, and only its properties are updated below.
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written to the node on insert, or when it differs from
                // the remembered one, so an unchanged hash costs no node update.
                if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
                    restartComposer.updateRememberedValue(compositeKeyHash)
                    restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // Applies the clip, background and clickable chain to the node just emitted.
                materializer(SkippableUpdater(restartComposer), restartComposer, 0)
                restartComposer.startReplaceableGroup(2058660585)

                // Text padding is 8dp at start, top and end and 12dp at the bottom. The name uses
                // onSurface, and the primary span from above overrides it over the match.
                val textModifier = companion.padding(spacing, spacing, spacing, 12.dp)
                val textColor = MaterialTheme.colors(restartComposer).onSurface
                val style = MaterialTheme.typography(restartComposer).body2
                Text(
                    annotatedSourceName, textModifier, textColor, 0L, null, null, null, 0L, null,
                    TextAlign.Start, 0L, 0, false, 0, 0, null, null, style, restartComposer, 0, 0, 130552
                )

                // These four ends close, in order: the content group, the node, and the two layout
                // groups opened above.
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
            }
            // The recompose callback gets the same arguments and the caller's original flags, not
            // dirty, so a rerun recomputes the slots.
            restartComposer.endRestartGroup()?.updateScope(
                NewsSourceRowRecompose(
                    newsSourceName,
                    newsSourceCode,
                    isSuggestedSource,
                    searchQueryIfAvailable,
                    onSelect,
                    changed
                )
            )
        }

        @JvmStatic
        fun sourceList(
            sources: List<*>,
            elevation: Float,
            isSuggestedSource: Boolean,
            state: SourceListState,
            onSourceSelected: (String) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(1197640035)
            // Fills the slots for elevation through onSourceSelected using the same changed or
            // unchanged scheme as newsSourceRow.
            var dirty = if ((changed and 0x70) == 0) {
                (if (restartComposer.changed(elevation)) 32 else 16) or changed
            } else {
                changed
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (restartComposer.changed(isSuggestedSource)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (restartComposer.changed(state)) 2048 else 1024
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or if (restartComposer.changed(onSourceSelected)) 16384 else 8192
            }
            restartComposer.startDefaults()
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
            }
            restartComposer.endDefaults()
            // The scroll state starts at the first item and is remembered here, so the scroll
            // position survives recomposition.
            val lazyListState = rememberLazyListState(0, restartComposer, 3)
            val companion = Modifier.Companion
            // The box fills the width, grows with its content up to 280dp, and clips to 16dp
            // rounded corners. Longer lists therefore scroll inside it instead of growing the box.
            val boxModifier = companion.fillMaxWidth(1f).heightIn(max = 280.dp).clip(RoundedCornerShape(16.dp))
            restartComposer.startReplaceableGroup(733328855)
            val alignment = Alignment.TopStart
            val measurePolicy = rememberBoxMeasurePolicy(alignment, false, restartComposer)
            restartComposer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = restartComposer.compoundKeyHash
            val localMap = restartComposer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(boxModifier)
            if (restartComposer.applier !is Applier<*>) {
                invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
                restartComposer.updateRememberedValue(compositeKeyHash)
                restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer(SkippableUpdater(restartComposer), restartComposer, 0)
            restartComposer.startReplaceableGroup(2058660585)

            val boxScope = BoxScopeInstance
            val spacing = 8.dp
            // The list sits 8dp below the top of the box and is aligned to its top start. The same
            // 8dp is used as the gap between items.
            val listModifier = with(boxScope) { companion.padding(top = spacing).align(alignment) }
            // The pointerInput is keyed on Unit, so recomposing this function does not restart its
            // block. SourceListContent receives the computed dirty flags along with the sources
            // and handler, and emits the items.
            LazyColumn(
                listModifier.then(companion.pointerInput(Unit, PointerInputBlock(2, null))),
                lazyListState,
                null,
                false,
                Arrangement.spacedBy(spacing),
                null,
                null,
                false,
                SourceListContent(elevation, dirty, state, onSourceSelected, sources, isSuggestedSource),
                restartComposer,
                24576,
                236
            )

            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            // Reruns the list alone with the same arguments and the caller's original flags.
            restartComposer.endRestartGroup()?.updateScope(
                SourceListRecompose(elevation, changed, state, onSourceSelected, sources, isSuggestedSource)
            )
        }

        @JvmStatic
        fun offset(x: Float, y: Float): Offset {
            val packedX = x.toRawBits().toLong()
            // Puts x's raw float bits in the high 32 bits and y's in the low 32. y is masked
            // because toLong sign-extends, and for a negative y that would fill the high half and
            // overwrite x. Example: x = 1f (0x3F800000) and y = 0f pack to 0x3F80000000000000.
            val packed = (y.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32)
            return Offset(packed)
        }

        /**
         * Emits one value and then always throws AbortFlowException carrying the collector, so the
         * caller's flow stops right after that value. If emit itself throws, that exception
         * propagates instead.
         */
        @JvmStatic
        suspend fun emitAbort(collector: FlowCollector<Any?>, value: Any?): Nothing {
            collector.emit(value)
            throw AbortFlowException(collector)
        }

        /**
         * First composites color at the given alpha over background, then composites foreground
         * over that result. Each luminance gets 0.05 added, and the larger is divided by the
         * smaller, so the result is at least 1 whichever side is lighter. Example: opaque black
         * with a white foreground gives 1.05 / 0.05 = 21.
         */
        @JvmStatic
        fun contrastRatio(color: Color, alpha: Float, foreground: Color, background: Color): Float {
            val composited = color.copy(alpha = alpha).compositeOver(background)
            val foregroundLuminance = foreground.compositeOver(composited).luminance() + 0.05f
            val backgroundLuminance = composited.luminance() + 0.05f
            return Math.max(foregroundLuminance, backgroundLuminance) /
                Math.min(foregroundLuminance, backgroundLuminance)
        }

        /**
         * Returns true only when neither coordinate is NaN or infinite; one bad coordinate is
         * enough to return false.
         */
        @JvmStatic
        fun isFinite(offset: Offset): Boolean {
            val x = offset.x
            if (!x.isInfinite() && !x.isNaN()) {
                val y = offset.y
                if (!y.isInfinite() && !y.isNaN()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isSpecified(offset: Offset): Boolean {
            return offset != Offset.Unspecified
        }

        /**
         * Replaces each %s in template, left to right, with the next argument. A template with
         * more %s than arguments keeps the extra markers as written, e.g. ("%s + %s", 1) gives "1
         * + %s".
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var argIndex = 0
            for (i in values.indices) {
                val arg = values[i]
                // Arguments are turned into strings in place first. Null becomes "null", and a
                // toString that throws is logged as a warning and replaced by "<Class@hash threw
                // ExceptionClass>", so formatting itself does not fail.
                values[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            val length = template.length
            // The capacity is only a sizing guess of 16 characters per argument plus the template
            // length.
            val capacity = values.size * 16 + length
            val builder = StringBuilder(capacity)
            var templateStart = 0
            // Each pass copies the text before the next %s, then the argument, and resumes 2
            // characters later. The loop ends when the arguments run out or no %s remains.
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments left after the template are appended in square brackets. Trace of ("x=%s",
            // 1, 2): the %s at 2 gives "x=1", the next search finds nothing, and the leftover 2
            // makes "x=1 [2]".
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Picks the compact value on screens shorter than 600dp
        @JvmStatic
        fun heightDependentValue(regular: Float, compact: Float, composer: Composer): Float {
            composer.startReplaceableGroup(-2142174378)
            composer.startReplaceableGroup(2037751360)
            val configuration: Configuration = composer.consume(LocalConfiguration)
            // The comparison is strict: a height of exactly 600dp counts as regular, and 599dp
            // counts as compact.
            val isCompact = configuration.screenHeightDp.toFloat().compareTo(600f) < 0
            composer.endReplaceableGroup()
            val result = if (isCompact) compact else regular
            composer.endReplaceableGroup()
            return result
        }

        /**
         * Same as the full version but without change tracking. Its null result, meaning some
         * bound could not be substituted, becomes an AssertionError.
         */
        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>,
            originalSubstitution: TypeSubstitution,
            newContainingDeclaration: DeclarationDescriptor,
            result: ArrayList<TypeParameterDescriptor>
        ): TypeSubstitutor {
            return substituteTypeParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
                ?: throw AssertionError("Substitution failed")
        }

        /**
         * Copies each type parameter under newContainingDeclaration in two passes. The first pass
         * creates all copies and maps every original to its copy. The second pass substitutes each
         * original's upper bounds into its copy, so bounds that refer to sibling parameters
         * resolve to the new copies. It returns the substitutor that combines originalSubstitution
         * with that mapping, or null if any bound fails.
         */
        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>,
            originalSubstitution: TypeSubstitution,
            newContainingDeclaration: DeclarationDescriptor,
            result: ArrayList<TypeParameterDescriptor>,
            wereChanges: BooleanArray?
        ): TypeSubstitutor? {
            val mutableSubstitution = HashMap<TypeConstructor, TypeProjection>()
            val substitutedMap = HashMap<TypeParameterDescriptor, TypeParameterDescriptorImpl>()
            var index = 0
            for (descriptor in typeParameters) {
                // Each copy keeps the original's annotations, reification, variance, name and
                // source. It is numbered by its position in the list.
                val substituted = TypeParameterDescriptorImpl.createForFurtherModification(
                    newContainingDeclaration,
                    descriptor.annotations,
                    descriptor.isReified,
                    descriptor.variance,
                    descriptor.name,
                    index,
                    descriptor.source
                )
                // Maps each original's type constructor to the copy's default type, so references
                // to the old parameter are redirected to the copy.
                mutableSubstitution[descriptor.typeConstructor] = TypeProjectionImpl(substituted.defaultType)
                substitutedMap[descriptor] = substituted
                // result is filled here, before any bound is checked, so it already holds every
                // copy even when null is returned later.
                result.add(substituted)
                index++
            }
            val constructorSubstitution = TypeConstructorSubstitution.createByConstructorsMap(mutableSubstitution, false)
            // Both substitutors chain the original substitution with the copy mapping. They differ
            // only in whether the original goes through WrappedTypeSubstitution, and the unwrapped
            // one is the one returned.
            val substitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution, constructorSubstitution)
            val wrappedSubstitutor = TypeSubstitutor.createChainedSubstitutor(
                WrappedTypeSubstitution(originalSubstitution),
                constructorSubstitution
            )
            for (descriptor in typeParameters) {
                val substituted = substitutedMap[descriptor] as TypeParameterDescriptorImpl
                for (upperBound in descriptor.upperBounds) {
                    val classifier = upperBound.constructor.declarationDescriptor
                    // A bound whose classifier is a type parameter with recursive bounds uses the
                    // unwrapped substitutor; every other bound uses the wrapped one.
                    val boundSubstitutor = if (classifier is TypeParameterDescriptor) {
                        if (hasTypeParameterRecursiveBounds(classifier)) substitutor else wrappedSubstitutor
                    } else {
                        wrappedSubstitutor
                    }
                    // One bound that cannot be substituted ends the whole call with null.
                    // wereChanges[0] is only ever set to true, never reset, and only when
                    // substitution returned a different object.
                    val substitutedBound = boundSubstitutor.substitute(upperBound, Variance.OUT_VARIANCE) ?: return null
                    if (substitutedBound !== upperBound && wereChanges != null) {
                        wereChanges[0] = true
                    }
                    if (substituted.initialized) {
                        throw IllegalStateException(
                            "Type parameter descriptor is already initialized: " + substituted.nameForAssertions()
                        )
                    }
                    // Error-type bounds are dropped instead of being added to the copy.
                    if (substitutedBound.isError()) {
                        continue
                    }
                    substituted.upperBounds.add(substitutedBound)
                }
                // Each copy may be completed once. A descriptor listed twice in typeParameters
                // leads back to the same copy after it was marked initialized, so that second
                // visit throws IllegalStateException.
                if (substituted.initialized) {
                    throw IllegalStateException(
                        "Type parameter descriptor is already initialized: " + substituted.nameForAssertions()
                    )
                }
                substituted.initialized = true
            }
            return substitutor
        }

        /**
         * Compares calendar days as dd-MM-yyyy text in the default locale and JVM time zone, so
         * "Today" means the same calendar day, not the last 24 hours.
         */
        @JvmStatic
        fun formatTimestamp(timestamp: Long): String {
            val date = Date(timestamp)
            val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
            val today = Calendar.getInstance().time
            val calendar = Calendar.getInstance()
            // Yesterday is the current moment minus one calendar day, formatted the same way.
            calendar.add(Calendar.DATE, -1)
            val yesterday = calendar.time
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val todayText = format.format(today)
            val dateText = format.format(date)
            // Example: at 10:00, a timestamp from 23:30 the previous day gives "Yesterday 23:30".
            // Anything older, and any later day including the future, shows the full dd-MM-yyyy
            // date before the time.
            return if (todayText == dateText) {
                "Today $time"
            } else if (format.format(yesterday) == dateText) {
                "Yesterday $time"
            } else {
                "$dateText $time"
            }
        }
    }
}

/*
 * Gathers unrelated pieces: a Gson object constructor that yields sorted concurrent maps, a
 * thrower of formatted null-argument errors, Compose UI for picking units, a pager indicator,
 * navigation state scoping, a placeholder appender, and a recursive type-to-name mapper with its
 * class-name helper. The unit picker flows top-down: UnitScreen hands its inputs to UnitGrid,
 * which splits the units into rows of three and renders a UnitItem for each. A tap on any item
 * passes that unit to onUnitSelected. mapKotlinType calls itself on rewritten or inner types, uses
 * duckDetails for slash-and-dollar class names, and reports class and directly mapped results to
 * writeGenericType.
 */
package app.ui.unit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.daldatia.design.system.utils.drawScrollbar
import com.google.accompanist.pager.PagerState
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlinx.coroutines.launch

/**
 * Gson calls construct to get an empty instance to fill. Each call returns a fresh
 * ConcurrentSkipListMap, which keeps keys sorted and rejects null keys and values. With no
 * comparator given, the keys must be mutually comparable, or an insert throws ClassCastException.
 */
class UnitPanels: com.google.gson.internal.ObjectConstructor<Any> {
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    // The members below are never expected to be called.
    fun clear() {
        // clear, setEnabled, setVisible and reset each throw NullPointerException unconditionally,
        // so a call changes no state and only raises.
        throw NullPointerException()
    }

    fun setEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    fun setVisible(visible: Boolean) {
        throw NullPointerException()
    }

    fun reset() {
        throw NullPointerException()
    }
}

/**
 * Fills three format arguments from index and then throws unconditionally. Example: index 5 gives
 * "subtype" and "assertSubtype". Index 3 falls to "a" for the name but gives
 * "assertEqualTypeConstructors". Any index outside the listed cases, such as 0 or 12, yields "a"
 * and "assertEqualTypes".
 */
fun throwNullArgument(index: Int) {
    // Size 3 matches the three %s slots in the message; the array is spread into String.format
    // with *args.
    val args = arrayOfNulls<Any>(3)
    args[0] = when (index) {
        1, 4 -> "b"
        2, 7 -> "typeCheckingProcedure"
        5, 10 -> "subtype"
        6, 11 -> "supertype"
        8 -> "type"
        9 -> "typeProjection"
        else -> "a"
    }
    args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
    args[2] = when (index) {
        3, 4 -> "assertEqualTypeConstructors"
        5, 6, 7 -> "assertSubtype"
        8, 9 -> "capture"
        10, 11 -> "noCorrespondingSupertype"
        else -> "assertEqualTypes"
    }
    throw IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args))
}

/**
 * Renders one selectable cell and does not read or change selection itself; a tap only forwards
 * the unit to onUnitSelected.
 */
@Composable
fun UnitItem(modifier: Modifier, isInput: Boolean, uiState: ConverterCardUIState, unit: ConverterUnit, onUnitSelected: OnUnitSelected) {
    val conversion = uiState.conversion
    // Selection compares nameShort against the side this grid edits. Example: isInput true,
    // inputUnit "km", unit.nameShort "km" gives a highlight, even if outputUnit is also "km".
    val isSelected = if (isInput) conversion.inputUnit == unit.nameShort else conversion.outputUnit == unit.nameShort
    val color = if (isSelected) AppTheme.colors.background.highlight else Color.Transparent
    // clip comes before background and clickable, so both the fill and the press feedback are cut
    // to the 10.dp rounded corners.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .height(41.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color, RectangleShape)
            .clickable { onUnitSelected(unit) },
        contentAlignment = Alignment.Center
    ) {
        // Lays the short name and the symbol side by side, each in a 44.dp box. The caller's
        // modifier is applied again to this row and to both boxes.
        androidx.compose.foundation.layout.Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp).width(88.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            androidx.compose.foundation.layout.Box(modifier = modifier.fillMaxWidth().width(44.dp), contentAlignment = Alignment.CenterStart) {
                Text(text = unit.nameShort)
            }
            androidx.compose.foundation.layout.Box(modifier = modifier.fillMaxWidth().width(44.dp), contentAlignment = Alignment.CenterStart) {
                // The symbol is tinted with the theme's secondary colour to set it apart from the
                // name.
                Text(text = unit.symbol, color = MaterialTheme.colors.secondary)
            }
        }
    }
}

/**
 * chunked(3) gives rows of at most three, with only the last one shorter. Example: 7 units give
 * rows of 3, 3 and 1. Each item takes weight 1f within its own row.
 */
@Composable
fun UnitGrid(modifier: Modifier, uiState: ConverterCardUIState, units: List<ConverterUnit>, isInput: Boolean, onUnitSelected: OnUnitSelected) {
    val rows: MutableList<List<ConverterUnit>> = mutableListOf()
    val itemIterator = units.chunked(3).iterator()
    while (itemIterator.hasNext()) {
        val list = itemIterator.next()

        // toList stores a separate list for each chunk in rows.
        rows.add(list.toList())
    }
    // The same scrollState drives drawScrollbar, verticalScroll and the rotary handler, so the
    // bar, the content and rotary input share one position.
    val scrollState = rememberScrollState()
    // Both values are remembered across recompositions, but the offset is re-read from scrollState
    // on every rotary event, so a target is never built on a stale position.
    val scrollOffset = remember { mutableStateOf(0) }
    val scrollTarget = remember { mutableStateOf(0) }
    // Remembered so that rotaryScroll receives the same FocusRequester on every recomposition.
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    // The fixed 600.dp height gives the scrolling column a bounded viewport.
    androidx.compose.foundation.layout.Column(modifier = Modifier.height(600.dp)) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawScrollbar(scrollState, 4.dp, MaterialTheme.colors.secondaryVariant)
                .verticalScroll(scrollState)
                // scrolls the grid on rotary input
                .rotaryScroll(focusRequester) { delta ->
                    scrollOffset.value = scrollState.value
                    // Example: scroll value 120 and delta 35.6 give roundToInt 36 and target 156.
                    scrollTarget.value = scrollOffset.value + delta.roundToInt()
                    // The animation runs in the composition's scope, so it is cancelled if the
                    // grid leaves composition.
                    coroutineScope.launch { scrollState.animateScrollTo(scrollTarget.value) }
                    true
                }
                .padding(12.dp)
        ) {
            // The 12.dp padding comes after verticalScroll, so it sits inside the scrolled content
            // and moves with the rows.
            rows.forEach { rowItems ->
                androidx.compose.foundation.layout.Row {
                    rowItems.forEach { item ->
                        UnitItem(modifier = Modifier.weight(1f), isInput = isInput, uiState = uiState, unit = item, onUnitSelected = onUnitSelected)
                    }
                }
            }
        }
    }
}

/**
 * Adds 12.dp padding and a 600.dp height around the grid and passes every argument through
 * unchanged.
 */
@Composable
fun UnitScreen(uiState: ConverterCardUIState, units: List<ConverterUnit>, isInput: Boolean, onUnitSelected: OnUnitSelected) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.height(600.dp).padding(12.dp),
    ) {
        UnitGrid(modifier = Modifier, uiState = uiState, units = units, isInput = isInput, onUnitSelected = onUnitSelected)
    }
}

/**
 * Draws pageCount inactive dots in a row, then overlays one active dot in the same CenterStart box
 * and shifts it horizontally to follow the pager.
 */
@Composable
fun PagerContent(
    pagerState: PagerState,
    modifier: Modifier,
    pageCount: Int = pagerState.pageCount,
    pageIndexMapping: (Int) -> Int = { it },
    activeColor: Color,
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
    indicatorWidth: Dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp,
    indicatorShape: Shape = CircleShape,
) {
    // Converted to whole pixels once per composition, so the offset lambda does only integer and
    // float arithmetic.
    val indicatorWidthPx = LocalDensity.current.run { indicatorWidth.roundToPx() }
    val spacingPx = LocalDensity.current.run { spacing.roundToPx() }

    androidx.compose.foundation.layout.Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val indicatorModifier = Modifier
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(color = inactiveColor, shape = indicatorShape)
            // Every inactive dot shares one modifier, so all of them have the same size, shape and
            // colour.
            repeat(pageCount) {
                androidx.compose.foundation.layout.Box(indicatorModifier)
            }
        }

        // the active indicator slides over the inactive ones
        androidx.compose.foundation.layout.Box(
            Modifier
                .offset {
                    // The offset lambda reads pager state during placement, so the dot moves as
                    // the page is dragged. Example with identity mapping: page 2 and offset 0.25
                    // give next 3 and position 2.25. With offset -0.25 they give next 1 and
                    // position 1.75. With offset 0, sign is 0, so next equals the current page.
                    val position = pageIndexMapping(pagerState.currentPage)
                    val pageOffset = pagerState.currentPageOffset
                    val next = pageIndexMapping(pagerState.currentPage + pageOffset.sign.toInt())
                    // The mapping can make the jump uneven. Example: mapping it % 3, page 5 and
                    // offset 0.25 give position 2 and next 0, so (0-2)*0.25+2 = 1.5.
                    val scrollPosition = ((next - position) * pageOffset.absoluteValue + position)
                        .coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
                    // Example: 8px dots with 4px spacing at position 2.25 give 12*2.25 = 27px.
                    // toInt truncates any fraction.
                    IntOffset(x = ((spacingPx + indicatorWidthPx) * scrollPosition).toInt(), y = 0)
                }
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(color = activeColor, shape = indicatorShape)
        )
    }
}

/**
 * Provides the back stack entry as the view model store, lifecycle and saved-state owner. The
 * viewModel lookup in ObserveViewModel therefore resolves against this entry and not an outer
 * owner.
 */
@Composable
fun NavBackStackEntry.SaveableStateProvider(saveableStateHolder: SaveableStateHolder, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides this,
        LocalLifecycleOwner provides this,
        LocalSavedStateRegistryOwner provides this
    ) {
        ObserveViewModel(saveableStateHolder, content)
    }
}

@Composable
fun ObserveViewModel(saveableStateHolder: SaveableStateHolder, content: @Composable () -> Unit) {
    // The instance comes from the entry provided above, so it is the same object across
    // recompositions while the entry's store lives.
    val viewModel = viewModel<Y1.a_2>()
    // Reassigned on every composition, so the field holds the holder from the latest call.
    viewModel.c = saveableStateHolder
    // Saved state for content is keyed by viewModel.b, so content composed under the same instance
    // keeps its saved state.
    saveableStateHolder.SaveableStateProvider(viewModel.b, content)
    DisposableEffect(viewModel) {
        onDispose { }
    }
}

/**
 * count 3 appends "?,?,?" with no trailing comma. A count of zero or less appends nothing.
 */
fun StringBuilder.appendPlaceholders(count: Int) {
    if (count <= 0) {
        return
    }
    val parts = mutableListOf<String>()
    var i = 0
    while (i < count) {
        parts.add("?")
        i++
    }
    append(parts.joinToString(","))
}

/**
 * Walks up the container chain recursively until it reaches a Vj.D_2, then joins the pieces.
 * Example: fqName "a.b" and identifier "C" give "a/b/C". A class "Inner" nested in that gives
 * "a/b/C$Inner". If fqName.d() holds, only the bare identifier is returned.
 */
fun duckDetails(klass: Vj.e_2, typeMappingConfiguration: nk.v_2): String {
    typeMappingConfiguration.b(klass)
    val container = klass.d_5()
    var name = klass.name
    // A null name, or one whose d flag is set, is replaced by uk.h_2.c before the identifier is
    // taken.
    if (name == null || name.d) {
        name = uk.h_2.c
    }
    val identifier = name.c()
    if (container is Vj.D_2) {
        val fqName = container.c()
        return if (!fqName.d()) fqName.b().replace('.', '/') + "/" + identifier else identifier
    }
    // Any container that is neither a Vj.D_2 nor a Vj.e_2 ends the walk with
    // IllegalArgumentException.
    val containerClass = container as? Vj.e_2
        ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
    typeMappingConfiguration.c(containerClass)
    return duckDetails(containerClass, typeMappingConfiguration) + '$' + identifier
}

/**
 * Returns a new zj.b_2 built from the given array on every call.
 */
fun <T : Enum<T>> enumEntriesList(entries: Array<T>): zj.b_2<T> {
    return zj.b_2(entries)
}

/**
 * Tries, in order: rewriting suspend function types, a direct mapping in the run block, then the
 * fallback cases by constructor and descriptor. Mapped results are boxed if mode.a is set before
 * writeGenericType sees them. Error types and the duplicate-free early returns skip the callback.
 */
fun mapKotlinType(kotlinType: Lk.B_2, mode: nk.w_2, writeGenericType: (Lk.B_2, Any?, nk.w_2) -> Unit): Any? {
    val factory = nk.m_2.a
    val typeMappingConfiguration = nk.v_2.a
    if (Bh.b_2.o(kotlinType)) {
        // a suspend function type is mapped as a plain function type with a trailing continuation parameter
        Bh.b_2.o(kotlinType)
        val builtIns = C.A0_2.o(kotlinType)
        val annotations = kotlinType.annotations
        val receiverType = Bh.b_2.j(kotlinType)
        val parameterTypes = (Bh.b_2.k(kotlinType) as Iterable<Lk.Y_2>).map { it.type }
        val continuationConstructor = Sj.n_2.a.g()
        Bh.b_2.n(kotlinType)
        val returnType = kotlinType.A().last().type
        // The original last type argument is moved into the continuation's argument, and the
        // rebuilt type's return slot becomes C.A0_2.o(kotlinType).o().
        val parameters = parameterTypes + Lk.C_2.f(Wj.g_2.a_2.a, continuationConstructor, Ee.h_2.k(C.A0_2.d(returnType)), false, null)
        val nullableAnyType = C.A0_2.o(kotlinType).o()
        return mapKotlinType(Bh.b_2.g(builtIns, annotations, receiverType, parameters, nullableAnyType, false).P0_3(kotlinType.Z()), mode, writeGenericType)
    }
    val typeSystem = Mk.n_2.a
    val constructor = typeSystem.y(kotlinType)
    // A null result from this block means there is no direct mapping, and control falls through to
    // the descriptor-based cases below.
    var mapped: nk.l_2? = run {
        if (!Mk.a_2.a_3.z(typeSystem, constructor)) {
            return@run null
        }
        if (constructor !is Lk.V_2) {
            throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: " + constructor + ", " + constructor::class)
        }
        val primitiveType = Sj.j_2.t(constructor.l() as Vj.e_2)
        if (primitiveType != null) {
            val primitive = factory.c(primitiveType)
            // A nullable primitive becomes its wrapper class name with slashes, for example
            // java.lang.Integer becomes "java/lang/Integer". A non-nullable one keeps the
            // primitive.
            val isNullable = Mk.a_2.a_3.I(typeSystem, kotlinType) || Mk.a_2.a_3.t(typeSystem, kotlinType, ek.z_2.o)
            if (isNullable) {
                val jvmPrimitive = primitive.i
                if (jvmPrimitive != null) {
                    return@run nk.l_2.b_2(jvmPrimitive.wrapperFqName.b().replace('.', '/'))
                }
            }
            return@run primitive
        }
        val arrayType = Sj.j_2.r(constructor.l() as Vj.e_2)
        if (arrayType != null) {
            // The element descriptor gets a "[" prefix; an element desc of "I" gives "[I".
            return@run nk.m_2.a("[" + Ck.d_2.get(arrayType).desc)
        }
        val classifier = constructor.l()
        if (classifier == null || !Sj.j_2.H(classifier)) {
            return@run null
        }
        val classId = Uj.c_2.f(Bk.a_2.h(constructor.l() as Vj.e_2)) ?: return@run null
        // When mode.g is off, classes listed in the mutability mappings are not mapped here and
        // take the general class path below.
        if (!mode.g) {
            val mutabilityMappings = Uj.c_2.l as Iterable<Uj.c_2.a_2>
            if (mutabilityMappings.any { it.a == classId }) {
                return@run null
            }
        }
        factory.b(Ck.c_2.b(classId).d())
    }
    if (mapped == null) {
        val typeConstructor = kotlinType.M()
        if (typeConstructor is Lk.z_2) {
            val alternativeType = typeConstructor.a
            if (alternativeType == null) {
                typeMappingConfiguration.a(typeConstructor.b)
                throw NullPointerException()
            }
            return mapKotlinType(C.A0_2.u(alternativeType), mode, writeGenericType)
        }
        val descriptor = typeConstructor.l()
            ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
        // Error classes map to the fixed name "error/NonExistentClass", and writeGenericType is
        // not called for them.
        if (Lk.s_2.g(descriptor)) {
            val errorType = factory.b("error/NonExistentClass")
            descriptor as Vj.e_2
            return errorType
        }
        val isClass = descriptor is Vj.e_2
        // Arrays must carry exactly one type argument. An IN_VARIANCE element maps to
        // java/lang/Object. Otherwise the element is mapped recursively with a mode picked by
        // projection kind, unless mode.c keeps the caller's mode.
        if (isClass && Sj.j_2.y(kotlinType)) {
            if (kotlinType.A().size != 1) {
                throw UnsupportedOperationException("arrays must have one type argument")
            }
            val memberProjection = kotlinType.A()[0] as Lk.Y_2
            val memberType = memberProjection.type
            val elementType: Any? = if (memberProjection.c() == Lk.j0_2.IN_VARIANCE) {
                factory.b("java/lang/Object")
            } else {
                val projectionKind = memberProjection.c()
                val elementMode = if (!mode.c) {
                    when (projectionKind) {
                        Lk.j0_2.IN_VARIANCE -> mode.h ?: mode
                        Lk.j0_2.INVARIANT -> mode.i ?: mode
                        else -> mode.f ?: mode
                    }
                } else {
                    mode
                }
                mapKotlinType(memberType, elementMode, writeGenericType)
            }
            return nk.m_2.a("[" + nk.m_2.e(elementType as nk.l_2))
        }
        if (isClass) {
            // Recurses on the underlying type with a mode equal to the caller's, except that the
            // second constructor argument is forced to true.
            if (xk.h_2.b(descriptor) && !mode.b) {
                val underlyingType = Lk.u_2.s(kotlinType, HashSet<Any?>()) as Lk.B_2?
                if (underlyingType != null) {
                    return mapKotlinType(underlyingType, nk.w_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i), writeGenericType)
                }
            }
            if (mode.c) {
                if (Sj.j_2.b(descriptor as Vj.e_2, Sj.m_2.a_2.O)) {
                    val objectType = factory.d()
                    writeGenericType(kotlinType, objectType, mode)
                    return objectType
                }
            }
            val classDescriptor = descriptor as Vj.e_2
            classDescriptor.a()
            // An enum entry is named after its containing class, so every entry maps to the same
            // name as its enum.
            val enumClassIfEnumEntry = (if (classDescriptor.kind == Vj.f_2.ENUM_ENTRY) classDescriptor.d_5() as Vj.e_2 else classDescriptor).a()
            val objectType = factory.b(duckDetails(enumClassIfEnumEntry, typeMappingConfiguration))
            writeGenericType(kotlinType, objectType, mode)
            return objectType
        }
        if (descriptor is Vj.X_2) {
            // This path passes Uk.b_2.b_5 instead of the caller's writeGenericType, so the
            // caller's callback is not invoked for it.
            return mapKotlinType(C.A0_2.q(descriptor), mode, Uk.b_2.b_5)
        }
        // A Vj.W_2 descriptor is followed only when mode.j is set; every other leftover descriptor
        // is rejected.
        if (descriptor !is Vj.W_2 || !mode.j) {
            throw UnsupportedOperationException("Unknown type $kotlinType")
        }
        return mapKotlinType(descriptor.I(), mode, writeGenericType)
    }
    // Boxing applies only to directly mapped primitives. Example: with mode.a set, a primitive
    // whose i has wrapper java.lang.Integer becomes "java/lang/Integer".
    if (mode.a && mapped is nk.l_2.c_2) {
        val jvmPrimitive = mapped.i
        if (jvmPrimitive != null) {
            mapped = nk.l_2.b_2(jvmPrimitive.wrapperFqName.b().replace('.', '/'))
        }
    }
    writeGenericType(kotlinType, mapped, mode)
    return mapped
}

/**
 * remember builds a new Ii.i_2 only when one of the four keys changes by equality. A snapIndex
 * lambda created inline without remember is a new object on each recomposition and forces a
 * rebuild each time.
 */
@Composable
fun rememberSnapFlingBehavior(
    layoutInfo: Ii.a_2,
    decayAnimationSpec: x.x_2<Float>,
    springAnimationSpec: x.l_2<Float>,
    snapIndex: (Ii.a_2, Int, Int) -> Int,
): Ii.i_2 {
    return remember(layoutInfo, decayAnimationSpec, springAnimationSpec, snapIndex) {
        Ii.i_2(layoutInfo, decayAnimationSpec, springAnimationSpec, snapIndex)
    }
}

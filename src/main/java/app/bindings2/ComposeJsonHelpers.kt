/*
 * Shared helpers for the binding layer: Compose pieces that keep saveable state across lazy items
 * and show an endlessly looping snapping row, evaluation helpers that walk nested JSONObject paths
 * and raise formatted evaluation failures, small preference-key, saver and view-tree utilities,
 * and a Flow-to-StateFlow adapter for view models. The JSON helpers share one argument layout: a
 * dict, then string keys, with the last key naming the value. Their failure paths go through
 * throwDictError, so the message reads like the failed call.
 */
package app.bindings2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import carousel.PagerAutoScroll
import common.AppComponent
import common.RatioApp
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import evaluable.EvaluableType
import evaluable.throwEvaluationFailure
import expressions.ExpressionResolver
import functions.toMessageFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import model.VisibilityAction
import org.json.JSONArray
import org.json.JSONObject
import views.BindableView
import java.math.BigDecimal

@Composable
fun LazySaveableStateHolderProvider(content: @Composable (SaveableStateHolder) -> Unit) {
    // The registry of the enclosing composition; it is also the rememberSaveable key, so a new
    // registry produces a new holder built over it.
    val currentRegistry = LocalSaveableStateRegistry.current
    // The saver stores the holder's performSave map, and on restore it rebuilds a holder over the
    // same parent registry with those values, so per-key state survives recreation.
    val holder = rememberSaveable(
        currentRegistry,
        saver = Saver<LazySaveableStateHolder, Map<String, List<Any?>>>(
            save = { it.performSave() },
            restore = { restored -> LazySaveableStateHolder(currentRegistry, restored) },
        ),
    ) {
        // A first composition with nothing to restore starts from an empty map.
        LazySaveableStateHolder(currentRegistry, emptyMap())
    }
    // Replacing the local registry sends every rememberSaveable inside content through the holder,
    // which content also receives to scope state per key.
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        content(holder)
    }
}

/**
 * Shows count items in a LazyRow of Int.MAX_VALUE slots, where slot i shows item i % count, so
 * scrolling seems endless both ways; the selection is pushed in from outside and the centred item
 * is reported back through selectedIndex.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
fun LoopingRow(
    count: Int,
    selected: Int,
    selectedIndex: (Int) -> Unit,
    autoScroll: Boolean = true,
    modifier: Modifier,
    contentPadding: PaddingValues,
    animate: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    userScrollEnabled: Boolean = true,
    content: @Composable (Int) -> Unit,
) {
    // Start in the middle of a very long list so the row can scroll both ways
    val startIndex = remember(count) { if (count > 0) Int.MAX_VALUE / (count * 2) * count else 0 }
    // startIndex is a multiple of count, so startIndex + selected lands on item selected; for
    // count 4, Int.MAX_VALUE / 8 = 268435455, and times 4 gives 1073741820, near the middle.
    val listState = rememberLazyListState(startIndex)
    // Tracks which item is currently snapped; it is read below to report the selection.
    val layoutInfo = rememberLazyListSnapperLayoutInfo(listState)
    if (autoScroll) {
        PagerAutoScroll(listState)
    }
    // Jumps without animation to the copy of selected next to startIndex whenever the selection or
    // the count changes.
    LaunchedEffect(selected, count) {
        listState.scrollToItem(startIndex + selected)
    }
    // Re-runs each time the snapped item changes and maps its slot back to an item index; e.g.
    // slot 1073741822 with count 4 reports 2, and no snapped item reports nothing.
    LaunchedEffect(layoutInfo.currentItem?.index) {
        layoutInfo.currentItem?.let { selectedIndex(it.index % count) }
    }
    // Flings settle with an item centred in the viewport.
    val flingBehavior = rememberSnapperFlingBehavior(listState, SnapOffsets.Center)
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = false,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
    ) {
        // With no items the row stays empty, which also keeps index % count from dividing by zero.
        if (count > 0) {
            items(Int.MAX_VALUE) { index -> content(index % count) }
        }
    }
}

/**
 * Starts at the dict in the first argument, follows the middle keys through nested JSONObjects and
 * returns the value under the last key; e.g. [dict, "a", "b"] returns dict.a.b. A missing or
 * non-object step leaves null, so a later step fails and is raised as a missing-property dict
 * error.
 */
fun getJsonProperty(functionName: String, expressionList: List<Any?>): Any = expressionList.first().let { it as JSONObject? }.let { firstResult: JSONObject? ->
    var result = firstResult

    // Only the middle arguments are path steps; with exactly two arguments the loop is skipped and
    // the last key is read from the dict itself.
    for (index in 1 until expressionList.size - 1) {
        val key = expressionList[index] as String

        runCatching {
            // opt gives null for an absent key, and as? turns a non-object value into null; the !!
            // throws only when an earlier step already produced null.
            result = result!!.opt(key) as? JSONObject
        }.onFailure {
            throwDictError(
                    functionName, "Missing property \"$key\" in the dict.", expressionList
            )
        }
    }

    val key = expressionList.last() as String

    // JSONObject.get throws for a missing key, and !! throws when the path broke earlier; both
    // become a dict error. A key holding JSONObject.NULL is returned as it is.
    return@let runCatching {
        result!![key]
    }.getOrElse {
        throwDictError(
                functionName, "Missing property \"$key\" in the dict.", expressionList
        )
    }
}

/**
 * Subscribes callback to each action's isEnabled expression, but only for a BindableView and a
 * non-null list; otherwise nothing is observed.
 */
fun addListeners(view: View?, list: List<VisibilityAction>?, resolver: ExpressionResolver, callback: (Any?) -> Unit) {
    if (view is BindableView && list != null) {
        for (g in list) {
            g.isEnabled.observe(resolver, callback)
        }
    }
}

/**
 * Evaluates isEnabled once per action and keeps, in order, the actions where it is true; a null
 * list gives an empty list.
 */
fun filterEnabled(g: List<VisibilityAction>?, resolver: ExpressionResolver): List<VisibilityAction> {
    return g?.filter {
        it.isEnabled.evaluate(resolver)
    } ?: emptyList()
}

fun throwWrongTypeError(functionName: String, expressionList: List<Any?>, expected: EvaluableType, actual: Any): Nothing {
    // Maps the runtime value to a type name for the message: Int, Double and BigDecimal read as
    // Number, JSONObject as Dict, JSONArray as Array, and anything else as its Java simple class
    // name.
    val actualType = when (actual) {
        is Int, is Double, is BigDecimal -> "Number"
        is JSONObject -> "Dict"
        is JSONArray -> "Array"
        else -> actual.javaClass.simpleName
    }
    throwDictError(
            functionName, "Incorrect value type: expected ${expected.typeName}, got $actualType.", expressionList
    )
}

/**
 * Requires the application object to be a RatioApp.
 */
fun Context.appComponent(): AppComponent = (applicationContext as RatioApp).component()

/**
 * Writes count question marks separated by commas, e.g. 3 gives ?,?,?; zero or a negative count
 * appends nothing.
 */
fun appendPlaceholders(builder: StringBuilder, count: Int) {
    for (index in 0 until count) {
        builder.append("?")
        if (index < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * The name is the stored preference name, and the type parameter fixes how the value reads back.
 */
fun intPreferenceKey(name: String): Preferences.Key<Int> = Preferences.Key(name)

fun randomRangeEmptyMessage(from: Number, until: Number): String = "Random range is empty: [$from, $until)."

/**
 * Like getJsonProperty but never throws for a broken path: a non-object dict or intermediate step
 * returns fallback, while a missing final key returns null from opt. E.g. dictFirst false with [x,
 * dict, "a", "b"] starts at index 1 and reads dict.a.b.
 */
fun getOptionalJsonProperty(expressionList: List<Any?>, fallback: Any?, dictFirst: Boolean): Any? {
    // The dict is the first argument unless a fallback value precedes it
    val dictIndex = if (dictFirst) 0 else 1
    var dict = expressionList[dictIndex] as? JSONObject ?: return fallback
    for (index in dictIndex + 1 until expressionList.size - 1) {
        dict = dict.optJSONObject(expressionList[index] as String) ?: return fallback
    }
    return dict.opt(expressionList.last() as String)
}

fun booleanPreferenceKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)

/**
 * Adapts a list-based save and restore pair to Saver<Original, Any>; restore is cast unchecked, so
 * it must only ever receive the list that save produced.
 */
fun <Original, Saveable> listSaver(
    restore: (list: List<Saveable>) -> Original?,
    save: SaverScope.(value: Original) -> List<Saveable>,
): Saver<Original, Any> {
    @Suppress("UNCHECKED_CAST")
    return Saver(
        save = { value -> save(value) },
        restore = restore as (Any) -> Original?,
    )
}

/**
 * Only null and the exact empty string count; whitespace-only text returns false.
 */
fun isNullOrEmptyString(text: String?): Boolean = text == null || "" == text

/**
 * Recursively climbs the parents and returns true at the first ancestor whose tag holds true; the
 * view itself is not checked, and the climb ends at a parent that is not a ViewGroup.
 */
fun hasFlaggedAncestor(view: View): Boolean {
    val parent = view.parent as? ViewGroup ?: return false
    // A Boolean flag kept in the parent's view tag
    val flag = parent.getTag(2131362338) as? Boolean
    // A missing or non-Boolean tag counts as false, and a true flag stops the climb.
    return (flag ?: false) || hasFlaggedAncestor(parent)
}

/**
 * Upstream work runs on Dispatchers.Default and is shared in the view model's scope. It stays
 * active for 5000 ms after the last collector leaves, so a quick resubscription reuses it, and it
 * exposes initialValue until the first emission.
 */
fun <T> Flow<T>.stateFlowFor(viewModel: ViewModel, initialValue: T): StateFlow<T> = flowOn(Dispatchers.Default).stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue)

fun stringPreferenceKey(name: String): Preferences.Key<String> = Preferences.Key(name)

/**
 * Builds a call-like text: the function name, <dict> in place of the first argument, then each
 * remaining argument formatted by toMessageFormat, joined with commas and closed with a
 * parenthesis.
 */
fun throwDictError(functionName: String, message: String, expressionList: List<Any?>): Nothing {
    throwEvaluationFailure(
            expressionList.subList(1, expressionList.size).joinToString(
                    prefix = "$functionName(<dict>, ",
                    postfix = ")",
                    transform = { it.toMessageFormat() }
            ),
            message,
            null
    )
}

/*
 * Groups several kinds of static helpers in one companion object: Compose UI for a
 * date-and-weather row, a route-driven host and the news feed configuration screen; reflection
 * code that finds and calls a @Composable method by name; and small accessors over the Lk, pk, Vj
 * and Dl types. On the reflection path, invokeComposable calls findComposableMethod, which uses
 * findMethod, and then invokeComposableMethod builds the full argument array. The pk accessors
 * share one pattern: a bit in field e chooses between a value held inline and an index looked up
 * in an H6.a_2 table. The helpers share no state.
 */
package app.news.source

import android.content.ComponentName
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.collectState
import app.compose.thenIf
import app.entity.WeatherIcon
import app.navigation.NavController
import app.navigation.Route
import app.ui.textfield.StyledText
import app.ui.unit.adaptiveDp
import app.weather.ui.WeatherIconView
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.ceil

class ComposeHelpers(storageManager: Kk.m_2) {

    /**
     * Calls f() on storageManager once per construction; the argument is not kept in a field.
     */
    init {
        storageManager.f()
    }

    companion object {
        @JvmStatic
        @Composable
        fun DateWeatherRow(
            modifier: Modifier,
            weatherIconType: WeatherIcon,
            dateLabel: String
        ) {
            // Shortens the part before the comma to its first three characters
            val shortDay: String = dateLabel.substringBefore(",").substring(0..2)
            // Worked example: "Monday, 5 June" gives shortDay "Mon" and day "Mon, 5 June". With no
            // comma the label is shown unchanged, but shortDay is still computed from the whole
            // label, so a part before the comma (or a whole label) shorter than three characters
            // makes substring throw StringIndexOutOfBoundsException.
            val indexOfComma: Int = dateLabel.indexOf(",")
            val day: String =
                if (indexOfComma == -1) dateLabel else dateLabel.replaceRange(
                    0,
                    indexOfComma,
                    shortDay
                ).toString()
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                WeatherIconView(
                    Modifier.size(20.dp),
                    weatherIconType
                )
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                StyledText(
                    text = day,
                    style = K.v_2.a_6.current.c(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        @JvmStatic
        @Composable
        fun NavHostContent(
            modifier: Modifier,
            navController: NavController,
            onRouteUpdated: (Route) -> Unit,
            content: @Composable (Route) -> Unit
        ) {
            // collectAsState subscribes to the route flow, so each new route recomposes this host.
            val currentRoute = navController.currentRoute.collectAsState()
            Box(
                modifier = modifier
            ) {
                // Active while this host is composed; system back presses go to navigateBack
                // instead of the default activity handling.
                BackHandler {
                    navController.navigateBack()
                }
                val route: Route? = currentRoute.value
                if (route != null) {
                    // Runs during composition, so onRouteUpdated fires on every recomposition that
                    // has a non-null route, not only when the route changes; while the route is
                    // null nothing is drawn.
                    onRouteUpdated(route)
                    content(route)
                }
            }
        }

        @OptIn(ExperimentalLayoutApi::class)
        @JvmStatic
        @Composable
        fun NewsFeedConfigScreen(
            onBackClicked: WidgetSelectorCallback,
            viewModel: NewsFeedConfigViewModel = hiltViewModel()
        ) {
            val uiState = viewModel.uiState.collectState()
            val context = LocalContext.current
            // Read during composition, so showing or hiding the keyboard recomposes the screen and
            // switches the bottom padding.
            val imeVisible: Boolean = WindowInsets.isImeVisible

            val refreshEvent = uiState.value.refreshEvent
            // Keyed on the refreshEvent object, so the effect restarts only when a new event
            // instance arrives, and onRefresh runs only if getContentIfNotHandled yields a
            // non-null value.
            LaunchedEffect(refreshEvent) {
                uiState.value.refreshEvent.getContentIfNotHandled()?.let {
                    onBackClicked.onRefresh(context)
                }
            }

            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, so focus is requested once, when the screen first enters composition.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }

            // Bottom padding stacks: 20 dp always plus 28 dp when the keyboard is hidden, so 48 dp
            // without the keyboard and 20 dp with it.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = adaptiveDp(36, 16), bottom = 20.dp)
                    .thenIf(!imeVisible, Modifier.padding(bottom = 28.dp))
            ) {
                NewsFeedConfigContent(imeVisible, focusRequester, uiState.value, viewModel)
            }
        }

        @JvmStatic
        @Composable
        fun NewsFeedConfigRoute(onBackClicked: WidgetSelectorCallback) {
            // Relies on the default hiltViewModel() argument for the view model.
            NewsFeedConfigScreen(onBackClicked)
        }

        @JvmStatic
        fun buildStarProjectionType(
            typeConstructors: ArrayList<Lk.V_2>,
            upperBounds: List<Lk.B_2>,
            builtIns: Sj.j_2
        ): Lk.B_2 {
            // Only the first upper bound is used, and first() throws NoSuchElementException when
            // upperBounds is empty; if the chained call returns null, builtIns.m() is returned
            // instead.
            val type: Lk.B_2? = Lk.e0_2.e(Lk.O_2(typeConstructors))
                .j(upperBounds.first(), Lk.j0_2.OUT_VARIANCE)
            return type ?: builtIns.m()
        }

        @JvmStatic
        fun componentNameFromString(componentNameString: String): ComponentName {
            // unflattenFromString returns null for text it cannot parse, such as text without a
            // '/' separator; that case yields a ComponentName with empty package and class names
            // instead of null.
            return ComponentName.unflattenFromString(componentNameString) ?: ComponentName("", "")
        }

        @JvmStatic
        fun typeConstructorDebugInfo(typeConstructor: Lk.V_2): String {
            val builder = StringBuilder()
            // Each fact goes on its own line; canonicalName is null for anonymous and local
            // classes and then prints as "null".
            appendWithNewline(builder, "type: $typeConstructor")
            appendWithNewline(builder, "hashCode: ${typeConstructor.hashCode()}")
            appendWithNewline(builder, "javaClass: ${typeConstructor.javaClass.canonicalName}")
            var declaration: Vj.k_2? = typeConstructor.l()
            // Starts from typeConstructor.l() and follows repeated d_5() calls, adding two lines
            // per step, until the result is null.
            while (declaration != null) {
                appendWithNewline(builder, "fqName: ${wk.c_2.a_6.D(declaration)}")
                appendWithNewline(builder, "javaClass: ${declaration.javaClass.canonicalName}")
                declaration = declaration.d_5()
            }
            return builder.toString()
        }

        @JvmStatic
        fun appendWithNewline(builder: StringBuilder, text: String) {
            builder.append(text)
            builder.append('\n')
        }

        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun findMethod(methods: Array<Method>, name: String, vararg types: Class<*>): Method {
            for (method in methods) {
                // Accepts the exact name or the name followed by a hyphen and a suffix; the first
                // method that passes the name and parameter checks wins, and getDeclaredMethods
                // returns methods in no particular order.
                if (name == method.name || method.name.startsWith("$name-")) {
                    val parameterTypes = method.parameterTypes
                    val expectedTypes = arrayOf(*types)
                    if (parameterTypes.size == expectedTypes.size) {
                        // Boxed and primitive forms of the same type count as a match
                        val matches = parameterTypes.mapIndexed { index, type ->
                            type.kotlin == expectedTypes[index].kotlin ||
                                type.isAssignableFrom(expectedTypes[index])
                        }
                        if (matches.all { it }) {
                            return method
                        }
                    }
                }
            }
            throw NoSuchMethodException("$name not found")
        }

        @JvmStatic
        fun findComposableMethod(clazz: Class<*>, methodName: String, vararg args: Any?): Method? {
            // mapNotNull drops null arguments, so each null shortens the type list and shifts
            // later types left.
            val argumentTypes = args.mapNotNull { it?.javaClass }.toTypedArray()
            return try {
                // One "changed" int parameter per ten regular parameters
                val changedParamCount =
                    if (argumentTypes.isEmpty()) 1 else ceil(argumentTypes.size / 10.0).toInt()
                // Example: 12 non-null arguments give ceil(1.2) = 2, so the expected signature is
                // the 12 argument types, a Composer and two ints.
                val changedParamTypes = (0 until changedParamCount).map { Int::class.java }.toTypedArray()
                findMethod(
                    clazz.declaredMethods,
                    methodName,
                    *argumentTypes,
                    Composer::class.java,
                    *changedParamTypes
                )
            } catch (e: ReflectiveOperationException) {
                try {
                    // Used when the exact signature is not found, for example when the method also
                    // has default-mask parameters; it takes the first declared method with a
                    // matching name whatever its parameters, or null if none matches.
                    clazz.declaredMethods.firstOrNull {
                        it.name == methodName || it.name.startsWith("$methodName-")
                    }
                } catch (ignored: ReflectiveOperationException) {
                    null
                }
            }
        }

        @JvmStatic
        fun nk.n_2.findClass(classId: uk.b_2): nk.o_2? {
            // Returns field a of the c(classId) result, or null when c returns null.
            return c(classId)?.a
        }

        @JvmStatic
        fun invokeComposable(className: String, methodName: String, composer: Composer, vararg args: Any?) {
            try {
                val composableClass = Class.forName(className)
                // A missing method becomes NoSuchMethodException, so the catch below logs it like
                // any other failure.
                val method = findComposableMethod(composableClass, methodName, *args)
                    ?: throw NoSuchMethodException("Composable $className.$methodName not found")
                method.isAccessible = true
                if (java.lang.reflect.Modifier.isStatic(method.modifiers)) {
                    invokeComposableMethod(method, null, composer, *args)
                } else {
                    // Non-static methods need a public no-argument constructor, because
                    // getConstructor finds only public ones; each call makes a fresh instance.
                    invokeComposableMethod(
                        method,
                        composableClass.getConstructor().newInstance(),
                        composer,
                        *args
                    )
                }
            } catch (e: Exception) {
                // Only the message is logged because the throwable argument is null; the exception
                // is then rethrown unchanged.
                Log.w("PreviewLogger", "Failed to invoke Composable Method '$className.$methodName'", null)
                throw e
            }
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun invokeComposableMethod(method: Method, instance: Any?, composer: Composer, vararg args: Any?) {
            // Layout: regular parameters, the composer, "changed" ints, then "default" bit masks
            val composerIndex = method.parameterTypes.indexOfLast { it == Composer::class.java }
            // Example for a static method with three regular parameters: composerIndex 3 gives
            // ceil(3/10) = 1 changed int at index 4, so defaults start at index 5. An instance
            // adds one before dividing, and a Composer in the first position forces one changed
            // int.
            val changedParamCount =
                if (composerIndex == 0) 1
                else ceil(((if (instance != null) 1 else 0) + composerIndex) / 10.0).toInt()
            val firstChangedIndex = composerIndex + 1
            val firstDefaultIndex = firstChangedIndex + changedParamCount
            val totalParams = method.parameterTypes.size
            // A default slot exists only when parameters remain after the changed ints, one per 31
            // regular parameters. In the example, a six-parameter method gets ceil(3/31) = 1 mask
            // at index 5, and check confirms 5 + 1 = 6 or throws IllegalStateException.
            val defaultParamCount =
                if (totalParams != firstDefaultIndex) ceil(composerIndex / 31.0).toInt() else 0
            check(firstDefaultIndex + defaultParamCount == totalParams) {
                "params don't add up to total params"
            }
            // Regular parameters take the caller's arguments by position; positions past the end
            // of args get a primitive's zero value, or null for reference types, so invoke does
            // not fail unboxing null.
            val arguments = Array<Any?>(totalParams) { index ->
                when {
                    index in 0 until composerIndex ->
                        if (index in 0..args.lastIndex) {
                            args[index]
                        } else {
                            when (method.parameterTypes[index].name) {
                                "double" -> 0.0
                                "int" -> 0
                                "byte" -> 0.toByte()
                                "char" -> '\u0000'
                                "long" -> 0L
                                "boolean" -> false
                                "float" -> 0.0f
                                "short" -> 0.toShort()
                                else -> null
                            }
                        }
                    index == composerIndex -> composer
                    // Every changed slot gets 0, and every default slot gets the fixed mask
                    // 2097151.
                    index in firstChangedIndex until firstDefaultIndex -> 0
                    index in firstDefaultIndex until totalParams -> 2097151
                    else -> error("Unexpected index")
                }
            }
            // Exceptions thrown by the composable itself arrive wrapped in
            // InvocationTargetException.
            method.invoke(instance, *arguments)
        }

        @JvmStatic
        fun pk.p_2.referencedType(typeTable: H6.a_2): pk.p_2? {
            val flags = e
            // Bit 0x100 of e selects o; otherwise bit 0x200 selects a lookup of index p in
            // typeTable; with neither bit set the result is null. 0x100 is tested first, so it
            // wins when both bits are set.
            return if ((flags and 0x100) == 256) {
                o
            } else if ((flags and 0x200) == 512) {
                typeTable.a(p)
            } else {
                null
            }
        }

        @JvmStatic
        fun pk.h_2.functionReferencedType(typeTable: H6.a_2): pk.p_2? {
            // When l() is true, the property l is returned; otherwise bit 0x40 of e makes index m
            // be looked up in typeTable, and with neither condition the result is null.
            return if (l()) {
                l
            } else if ((e and 0x40) == 64) {
                typeTable.a(m)
            } else {
                null
            }
        }

        @JvmStatic
        fun pk.h_2.functionReturnType(typeTable: H6.a_2): pk.p_2 {
            val flags = e
            // Bit 8 of e selects i; otherwise bit 0x10 must be set and index j is looked up, so
            // unlike the nullable accessors this one throws IllegalStateException instead of
            // returning null.
            return if ((flags and 8) == 8) {
                i
            } else {
                check((flags and 0x10) == 16) { "No returnType in ProtoBuf.Function" }
                typeTable.a(j)
            }
        }

        @JvmStatic
        fun pk.m_2.propertyReturnType(typeTable: H6.a_2): pk.p_2 {
            val flags = e
            // Follows the same bit rule as functionReturnType, with the error text naming
            // ProtoBuf.Property.
            return if ((flags and 8) == 8) {
                i
            } else {
                check((flags and 0x10) == 16) { "No returnType in ProtoBuf.Property" }
                typeTable.a(j)
            }
        }

        @JvmStatic
        fun Vj.X_2.starProjectionType(): Lk.B_2 {
            val descriptor: Vj.k_2 = d_5()
            // Both supported descriptor kinds collect g() of each parameter into a new ArrayList
            // and pass this receiver's upperBounds with Bk.a_2.e(this); any other kind throws
            // IllegalArgumentException.
            return when (descriptor) {
                is Vj.i_2 -> {
                    val typeConstructors = descriptor.g().parameters.mapTo(ArrayList()) { it.g() }
                    buildStarProjectionType(typeConstructors, upperBounds, Bk.a_2.e(this))
                }
                is Vj.t_2 -> {
                    val typeConstructors = descriptor.typeParameters.mapTo(ArrayList()) { it.g() }
                    buildStarProjectionType(typeConstructors, upperBounds, Bk.a_2.e(this))
                }
                else -> throw IllegalArgumentException(
                    "Unsupported descriptor type to build star projection type based on type parameters of it"
                )
            }
        }

        @JvmStatic
        fun componentNameToString(componentName: ComponentName): String {
            // flattenToString gives the "package/class" form that componentNameFromString parses
            // back.
            return componentName.flattenToString()
        }

        @JvmStatic
        fun traverse(visitor: El.e_2, root: Dl.m_2) {
            // Depth-first walk without recursion: b is called on entering a node and a on leaving
            // it, with root at depth 0. Example: a root with children A and B, where B has no q(),
            // gives b(root,0), b(A,1), a(A,1), b(B,1), a(B,1), a(root,0).
            var node: Dl.m_2? = root
            var depth = 0
            while (node != null) {
                var current: Dl.m_2 = node
                visitor.b(current, depth)
                // A positive g() moves the walk into element 0 of k(); the cast throws
                // ClassCastException if that element is not a Dl.m_2.
                if (current.g() > 0) {
                    node = current.k()[0] as Dl.m_2
                    depth++
                    continue
                }
                // With no q(), the walk climbs through c and closes each node on the way; the
                // depth > 0 guard stops it at root's level.
                while (current.q() == null && depth > 0) {
                    visitor.a(current, depth)
                    current = current.c
                    depth--
                }
                visitor.a(current, depth)
                // Stopping here means root's own q() is never followed.
                if (current === root) {
                    break
                }
                node = current.q()
            }
        }

        @JvmStatic
        fun pk.t_2.valueParameterType(typeTable: H6.a_2): pk.p_2 {
            val flags = e
            // Bit 4 of e selects h; otherwise bit 8 is required and index i is looked up in
            // typeTable, else check throws IllegalStateException.
            return if ((flags and 4) == 4) {
                h
            } else {
                check((flags and 8) == 8) { "No type in ProtoBuf.ValueParameter" }
                typeTable.a(i)
            }
        }
    }
}

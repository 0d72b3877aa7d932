/*
 * Collects unrelated helpers on one object: intrinsic-size measuring for weighted rows and
 * columns, reflection helpers over type tokens and class descriptors, HTML-to-plain-text
 * conversion, opening permission settings screens, a manufacturer check, reading drag data from
 * the application component and starting a progress-reporting read. Both measuring functions read
 * a child's weight through getWeightData and getWeight; the other helpers are independent and need
 * no call order.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.DragEvent
import premium.ads.AdsHelper
import app.compose.content.LayoutMeasurable
import app.config.ConfigHolder
import app.coroutines.BackgroundScope
import app.device.MiuiDetector
import app.dragdrop.DragData
import app.insets.RatioApp
import app.reflect.builtins.BuiltIns
import app.reflect.descriptors.CallableOwner
import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.ClassKind
import app.reflect.descriptors.ValueParameterDescriptor
import app.reflect.descriptors.impl.ValueParameterImpl
import app.reflect.fragments.LazyPackageFragment
import app.reflect.load.ParamTypeInfo
import app.reflect.lookup.TypeSubstitutor
import app.reflect.resolve.DescriptorUtils
import app.settings.Preferences
import app.settings.SettingsStore
import app.text.HtmlUtils
import app.transfer.ReadCoroutine
import app.typeinfo.TypeToken
import io.ktor.utils.io.e_2
import io.ktor.utils.io.n_2
import io.ktor.utils.io.w_2
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.javaType

object CompatUtils : ConfigHolder {
    /**
     * When orientation equals expectedOrientation the main-axis size is wanted, so children's min
     * intrinsic sizes are summed by measureFinite; otherwise the cross-axis size is the largest
     * child, found by measureInfinite.
     */
    fun measureFlexible(
        measurements: List<LayoutMeasurable>,
        minIntrinsicSize: (LayoutMeasurable, Int) -> Int,
        maxIntrinsicSize: (LayoutMeasurable, Int) -> Int,
        availableSize: Int,
        spacing: Int,
        orientation: Orientation,
        expectedOrientation: Orientation
    ): Int {
        return if (orientation == expectedOrientation) {
            measureFinite(measurements, minIntrinsicSize, availableSize, spacing)
        } else {
            measureInfinite(
                measurements, minIntrinsicSize, maxIntrinsicSize, availableSize, spacing
            )
        }
    }

    /**
     * Intrinsic size along the layout's main axis.
     */
    internal fun measureFinite(
        measurements: List<LayoutMeasurable>,
        minIntrinsicSize: (LayoutMeasurable, Int) -> Int,
        availableSize: Int,
        spacing: Int
    ): Int {
        // Example: spacing 10 and children (min size, weight) of (30, 0), (40, 2), (15, 1). Spaces
        // add 20 and the fixed child 30; the weight unit is max(round(40/2), round(15/1)) = 20, so
        // weights add round(20 * 3) = 60, giving 110. Negative weights match neither branch and
        // are ignored.
        return if (measurements.isNotEmpty()) {
            val spacesSum = spacing * (measurements.size - 1)
            var weightUnitSize = 0
            var fixedSpace = 0
            var totalWeight = 0f
            measurements.forEach { measurable ->
                val parentData = getWeightData(measurable)
                val weight = getWeight(parentData)
                val intrinsicSize = minIntrinsicSize(measurable, availableSize)
                if (weight == 0f) {
                    fixedSpace += intrinsicSize
                } else if (weight > 0f) {
                    totalWeight += weight
                    // The unit is the largest size per weight, so giving each weighted child
                    // weight times the unit leaves it about its min size or more.
                    weightUnitSize = max(weightUnitSize, (intrinsicSize / weight).roundToInt())
                }
            }
            fixedSpace + (weightUnitSize * totalWeight).roundToInt() + spacesSum
        } else {
            0
        }
    }

    /**
     * Intrinsic size across the layout's main axis.
     */
    internal fun measureInfinite(
        measurements: List<LayoutMeasurable>,
        minIntrinsicSize: (LayoutMeasurable, Int) -> Int,
        maxIntrinsicSize: (LayoutMeasurable, Int) -> Int,
        availableSize: Int,
        spacing: Int
    ): Int {
        return if (measurements.isNotEmpty()) {
            // All spacing is reserved up front, capped at availableSize, so non-weighted children
            // share only what remains.
            var spaceAfterLastNonWeightChild = min(spacing * (measurements.size - 1), availableSize)
            var maxHeight = 0
            var totalWeight = 0f
            measurements.forEach { measurable ->
                val parentData = getWeightData(measurable)
                val weight = getWeight(parentData)
                if (weight == 0f) {
                    // A non-weighted child takes its max intrinsic width, clipped to what remains,
                    // and its min cross size is measured at that width. Example: availableSize
                    // 100, spacing 5 and three children reserve 10; a 30-wide child leaves 60, a
                    // 20-wide one leaves 40.
                    val nonWeightedSize = min(
                        maxIntrinsicSize(measurable, Int.MAX_VALUE),
                        availableSize - spaceAfterLastNonWeightChild
                    )
                    spaceAfterLastNonWeightChild += nonWeightedSize
                    maxHeight = max(
                        maxHeight, minIntrinsicSize(measurable, nonWeightedSize)
                    )
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }

            // Remaining space is split per unit of weight; in the example a weight-1 child is then
            // measured at 40. With unbounded availableSize weighted children are measured
            // unbounded, and with no weights the second pass changes nothing.
            val spaceForWeights = if (totalWeight == 0f) {
                0
            } else if (availableSize != Int.MAX_VALUE) {
                (max(availableSize - spaceAfterLastNonWeightChild, 0) / totalWeight).roundToInt()
            } else {
                Int.MAX_VALUE
            }
            measurements.forEach { measurable ->
                val parentData = getWeightData(measurable)
                val weight = getWeight(parentData)
                if (weight > 0f) {
                    val weightIntrinsicSize = minIntrinsicSize(
                        measurable, if (spaceForWeights != Int.MAX_VALUE) {
                            (weight * spaceForWeights).roundToInt()
                        } else {
                            Int.MAX_VALUE
                        }
                    )
                    maxHeight = max(maxHeight, weightIntrinsicSize)
                }
            }
            maxHeight
        } else {
            0
        }
    }

    /**
     * Type info of the first type argument of this type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun TypeToken.toTypeInfo(): TypeToken {
        // Throws when the token has no KType, has no type arguments, the first is a star
        // projection, or its classifier is not a class, such as a type parameter.
        val firstArg = this.kType!!.arguments[0].type!!
        return TypeToken(
            firstArg.classifier as KClass<*>,
            firstArg,
            firstArg.javaType,
        )
    }

    val String.plainText: String
        get() {
            // The characters are copied into a new String, so any spans from the parsed HTML are
            // dropped and only the text remains.
            val charSequence = HtmlUtils.fromHtml(this, 0, null, null)
            val chars = CharArray(charSequence.length)
            TextUtils.getChars(charSequence, 0, charSequence.length, chars, 0)
            return String(chars)
        }

    fun getWeightData(measurable: LayoutMeasurable): WeightData? {
        // Null when the child has no parent data or it is of another type; getWeight then gives 0.
        return measurable.parentData() as? WeightData
    }

    /**
     * Weight of a child from its [WeightData]. A child without [WeightData] gets 0.0,
     * which represents no weight.
     */
    fun getWeight(t: WeightData?): Float {
        return t?.weight ?: 0f
    }

    public fun openPermissionSettings(context: Context) {
        // Candidate screens are tried in list order and the first that resolves to an activity is
        // started; if none resolves, nothing is opened.
        if (MiuiDetector.isMiui()) {
            val packageName = context.packageName
            val intents = listOf(
                Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
                Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    data = Uri.fromParts("package", packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            val packageManager = context.packageManager
            val intent = intents.find { it.resolveActivity(packageManager) != null }

            intent?.let {
                // If starting the chosen intent throws, the app details screen for this package is
                // opened instead.
                try {
                    context.startActivity(it)
                } catch (e: Exception) {
                    e.printStackTrace()

                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.let(context::startActivity)
                }
            }
            return
        }

        // Without the device check, the overlay permission screen for this package opens, with
        // preloadAds called just before.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        AdsHelper.preloadAds()
        context.startActivity(intent)
    }

    fun copyValueParameters(
        valueParameterData: ArrayList<ParamTypeInfo>,
        oldValueParameters: Collection<ValueParameterDescriptor>,
        newOwner: CallableOwner
    ): ArrayList<ValueParameterImpl> {
        // zip pairs entries by position and stops at the shorter collection, dropping extras on
        // either side.
        val result = valueParameterData.zip(oldValueParameters)
            .mapTo(ArrayList()) { (parameterData, oldParameter) ->
                with(oldParameter) {
                    // Each copy keeps the old index, annotations, name, crossinline and noinline
                    // flags and source, but takes type and default-value flag from the new data
                    // and belongs to newOwner.
                    ValueParameterImpl(
                        newOwner,
                        null,
                        index,
                        annotations,
                        name,
                        parameterData.type,
                        parameterData.declaresDefaultValue,
                        isCrossinline,
                        isNoinline,
                        varargElementType?.let {
                            // The vararg element type is recomputed from the new type through
                            // newOwner's built-ins, only when the old parameter had one.
                            TypeSubstitutor.forOwner(newOwner).builtIns()
                                .arrayElementType(parameterData.type)
                        },
                        source
                    )
                }
            }
        return result
    }

    /**
     * Only supertypes are inspected, never the receiver's own scope; special built-in types are
     * skipped, and null comes back once a class has no class or enum class supertype.
     */
    fun ClassDescriptor.findOuterClass(): LazyPackageFragment? {
        var descriptor: ClassDescriptor? = this
        val strategy = TypeSubstitutor.initMarker

        // First supertype that is a class or an enum class
        val superClass = descriptor!!.defaultType().typeConstructor().supertypes()
            .asSequence()
            .filter { !BuiltIns.isSpecialType(it) }
            .map { it.typeConstructor().declarationDescriptor() }
            .filter {
                DescriptorUtils.isKind(it, ClassKind.CLASS) ||
                    DescriptorUtils.isKind(it, ClassKind.ENUM_CLASS)
            }
            .mapNotNull { it as ClassDescriptor }
            .firstOrNull()

        descriptor = superClass
        if (descriptor == null) return  null

        // Recursion continues upward, so for A : B : C the scope of B is checked, then that of C.
        return descriptor.innerScope() as? LazyPackageFragment
            ?: descriptor.findOuterClass()
    }

    fun DragEvent.appComponent(context: Context): DragData {
        val appContext = context.applicationContext
        // The event itself is not read; the cast throws ClassCastException when the application
        // context is not a RatioApp.
        val appComponentProvider = appContext as RatioApp
        val appComponent = appComponentProvider.getComponent()
        return appComponent.dragData.value
    }

    fun isLgOrSamsungDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        val locale = Locale.ENGLISH
        // Lowercasing with the English locale keeps the comparison independent of the device's
        // default locale.
        return manufacturer.lowercase(locale) == "lge" || manufacturer.lowercase(locale) == "samsung"
    }

    /**
     * Starts [ReadCoroutine] in a writer and returns the writer's channel.
     */
    fun n_2.withProgress(
        context: CoroutineContext,
        contentLength: Long?,
        listener: suspend (Long, Long) -> Unit
    ): e_2 {
        // The receiver, the possibly null contentLength and the listener go to ReadCoroutine,
        // which is passed on with BackgroundScope.instance and the given context.
        return w_2.a(BackgroundScope.instance, context, true, ReadCoroutine(contentLength, this, listener, null)).d
    }
}

/**
 * Reads the USE_NEW_CONVERSATIONS flag for this store from the shared preferences, with false as
 * default.
 */
fun SettingsStore.isNewConversationsEnabled(): Boolean =
    Preferences.shared.getBoolean(this, "USE_NEW_CONVERSATIONS", false)

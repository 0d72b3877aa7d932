/*
 * EagerStarted acts as a coroutine sharing policy that starts at once and as a Glide Lifecycle
 * that reports start to each listener as it is added, holding no state beyond name. Its companion
 * gathers unrelated static helpers: two Compose layouts (a forecast row and a collapsible card), a
 * 4x4 float matrix inversion, a yield wrapper, and functions that walk Kotlin reflection
 * descriptors to find a top-level class, resolve a class by qualified name and build a JVM member
 * name.
 */
package app.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.entity.WeatherIcon
import app.font.RainDropProgress
import app.news.source.ComposeHelpers
import app.ui.modifier.pressEffect
import app.ui.theme.LocalAppColors
import app.util.CardRow
import app.util.TemperatureText
import app.widget.icon.IconSource
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.yield
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.computeInternalName
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName

/**
 * name is read only by toString; command and the listener methods ignore it.
 */
class EagerStarted(val name: Int) : SharingStarted, Lifecycle {

    /**
     * Emits a single START and completes, ignoring subscriptionCount, so a flow shared with this
     * policy begins collecting immediately and is never told to stop by it.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        return flowOf(SharingCommand.START)
    }

    /**
     * Calls onStart synchronously during registration and stores nothing, so no listener ever gets
     * a stop or destroy callback from here.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {}

    override fun toString(): String {
        // Only name 5 maps to a fixed label; any other value falls back to the default Object
        // string.
        return when (name) {
            5 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * The weights below are relative shares of the row width: they sum to 1.65, so the date
         * slot gets 0.70/1.65 ≈ 42%, the spacer ≈ 6%, the rain indicator ≈ 21% and each
         * temperature ≈ 15%.
         */
        @Composable
        @JvmStatic
        fun drawProgressRow(
            weatherIcon: WeatherIcon?,
            day: String,
            low: Double,
            high: Double,
            precipitation: Double
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 12.dp,
                        vertical = 13.5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Date and Weather Icon Row
                ComposeHelpers.DateWeatherRow(modifier = Modifier.weight(0.70f), weatherIcon = weatherIcon, day = day)

                Spacer(Modifier.weight(0.10f))

                // Rain Drop Progress Indicator
                RainDropProgress(
                    modifier = Modifier.weight(0.35f),
                    precipitation = precipitation
                )

                // Temperature Max
                TemperatureText(modifier = Modifier.weight(0.25f), temperature = high, isMax = true)

                // Temperature Min
                TemperatureText(modifier = Modifier.weight(0.25f), temperature = low, isMax = false)
            }
        }

        /**
         * When isVisible is true only the compact CardRow is drawn and the arrow, onClick and
         * cardContent go unused; otherwise a rounded Card stacks the header row, an optional arrow
         * and the body.
         */
        @Composable
        @JvmStatic
        fun showCard(
            modifier: Modifier,
            title: String,
            icon: IconSource,
            arrowRotation: Float = 90f,
            arrowIcon: Int? = 2131231451,
            expanded: Boolean = false,
            isVisible: Boolean,
            pressEnabled: Boolean = true,
            showArrow: Boolean,
            onClick: () -> Unit = {},
            cardContent: @Composable ColumnScope.() -> Unit
        ) {
            if (isVisible) {
                CardRow(modifier, title, icon)
            } else {
                Card(
                    modifier = modifier
                        .pressEffect(pressEnabled)
                        .clip(RoundedCornerShape(22.5.dp))
                        .clipToBounds(),
                    backgroundColor = LocalAppColors.current.cardBackground
                ) {
                    Column {
                        CardRowContent(icon, title)
                        // A null arrowIcon hides the arrow even when showArrow is true. Only the
                        // arrow is clickable, and it is turned by arrowRotation degrees (90 by
                        // default) while expanded and by 0 when collapsed.
                        if (showArrow && arrowIcon != null) {
                            Icon(
                                painter = painterResource(arrowIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable(onClick = onClick)
                                    .rotate(if (expanded) arrowRotation else 0f)
                            )
                        }
                        // cardContent is composed only while expanded, so collapsing removes it
                        // from composition and drops any state remembered inside it.
                        if (expanded) {
                            cardContent()
                        }
                    }
                }
            }
        }

        /**
         * Climbs containers until a declaration sits directly in a package fragment and returns it
         * if it is a classifier, so it yields the top-level class: for foo in Outer.Inner it
         * recurses from Inner and returns Outer. A top-level function or class climbs to its
         * package fragment and gets null.
         */
        @JvmStatic
        fun DeclarationDescriptor.findEnclosingClass(): ClassifierDescriptor? {
            val parent = containingDeclaration ?: return null

            // Package fragments have no enclosing classifier
            if (this is PackageFragmentDescriptor) return null

            return when {
                parent.containingDeclaration is PackageFragmentDescriptor -> parent as? ClassifierDescriptor
                else -> parent.findEnclosingClass()
            }
        }


        /**
         * Inverts a 4x4 matrix stored as 16 floats, reading src[4r+c] as mRC: v0..v5 are 2x2
         * minors of rows 0-1, t00..t12 of rows 2-3, and det combines them. Both arrays need at
         * least 16 elements; all inputs are read before any write, so inv may be src itself.
         */
        @JvmStatic
        fun invertMatrix(
            src: FloatArray,
            inv: FloatArray
        ): Boolean {
            val m00 = src[0]
            val m01 = src[1]
            val m02 = src[2]
            val m03 = src[3]
            val m10 = src[4]
            val m11 = src[5]
            val m12 = src[6]
            val m13 = src[7]
            val m20 = src[8]
            val m21 = src[9]
            val m22 = src[10]
            val m23 = src[11]
            val m30 = src[12]
            val m31 = src[13]
            val m32 = src[14]
            val m33 = src[15]

            val v0 = m00 * m11 - m01 * m10
            val v1 = m00 * m12 - m02 * m10
            val v2 = m00 * m13 - m03 * m10
            val v3 = m01 * m12 - m02 * m11
            val v4 = m01 * m13 - m03 * m11
            val v5 = m02 * m13 - m03 * m12
            val t00 = m22 * m33 - m23 * m32
            val t01 = m21 * m33 - m23 * m31
            val t02 = m21 * m32 - m22 * m31
            val t10 = m20 * m33 - m23 * m30
            val t11 = m20 * m32 - m22 * m30
            val t12 = m20 * m31 - m21 * m30

            val det = v0 * t00 - v1 * t01 + v2 * t02 + v3 * t10 - v4 * t11 + v5 * t12

            // Only an exact zero determinant is rejected; false is returned and inv is left
            // unchanged.
            if (det == 0f) {
                return false
            }

            val invDet = 1f / det

            // Each entry is a cofactor from the shared minors times 1/det. For the identity scaled
            // by 2, v0 = t00 = 4 and det = 16, so inv[0] = 2 × 4 / 16 = 0.5.
            inv[0] = (m11 * t00 - m12 * t01 + m13 * t02) * invDet
            inv[1] = (-m01 * t00 + m02 * t01 - m03 * t02) * invDet
            inv[2] = (m31 * v5 - m32 * v4 + m33 * v3) * invDet
            inv[3] = (-m21 * v5 + m22 * v4 - m23 * v3) * invDet

            inv[4] = (-m10 * t00 + m12 * t10 - m13 * t11) * invDet
            inv[5] = (m00 * t00 - m02 * t10 + m03 * t11) * invDet
            inv[6] = (-m30 * v5 + m32 * v2 - m33 * v1) * invDet
            inv[7] = (m20 * v5 - m22 * v2 + m23 * v1) * invDet

            inv[8] = (m10 * t01 - m11 * t10 + m13 * t12) * invDet
            inv[9] = (-m00 * t01 + m01 * t10 - m03 * t12) * invDet
            inv[10] = (m30 * v4 - m31 * v2 + m33 * v0) * invDet
            inv[11] = (-m20 * v4 + m21 * v2 - m23 * v0) * invDet

            inv[12] = (-m10 * t02 + m11 * t11 - m12 * t12) * invDet
            inv[13] = (m00 * t02 - m01 * t11 + m02 * t12) * invDet
            inv[14] = (-m30 * v3 + m31 * v1 - m32 * v0) * invDet
            inv[15] = (m20 * v3 - m21 * v1 + m22 * v0) * invDet

            return true
        }

        /**
         * Suspends through yield, giving other coroutines on the same dispatcher a turn and
         * throwing if the job is cancelled.
         */
        @JvmStatic
        suspend fun yieldUndispatched() = yield()

        /**
         * Tries the name as a class in its parent package, then recursively resolves the parent
         * name as a class and searches its inner classes. For a.b.Outer.Inner, package a.b.Outer
         * has no Inner, so Outer is found in a.b and Inner among its inner classes; the root name
         * ends the recursion with null.
         */
        @JvmStatic
        fun ModuleDescriptor.resolveClassDescriptor2(
            fqName: FqName,
            lookupLocation: LookupLocation
        ): ClassDescriptor? {
            // Check if we've reached the root package
            if (fqName.isRoot) return null

            // Get the package descriptor for the parent
            val packageDescriptor = getPackage(fqName.parent())

            // Try to find the class in the package members
            val foundInMembers = packageDescriptor.memberScope.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor

            // A classifier that is not a ClassDescriptor counts as not found and falls through to
            // the inner-class lookup.
            if (foundInMembers != null) {
                return foundInMembers
            }

            // If not found in package members, try inner classes
            val outerClassDescriptor = resolveClassDescriptor2(fqName.parent(), lookupLocation)

            return outerClassDescriptor?.unsubstitutedInnerClassesScope
                ?.getContributedClassifier(fqName.shortName(), lookupLocation)
                as? ClassDescriptor

        }


        @JvmStatic
        fun getInternalMemberName(classDescriptor: ClassDescriptor, memberName: String?): String {
            // Kotlin classes with a Java counterpart are named by it, so kotlin.String gives the
            // owner java/lang/String; others get their own computed internal name, and the result
            // is owner.member.
            val classId = JavaToKotlinClassMap.mapKotlinToJava(classDescriptor.fqNameSafe.toUnsafe())
            val ownerInternalName: String = if (classId == null) {
                computeInternalName(classDescriptor, TypeMappingConfigurationImpl)
            }  else {
                JvmClassName.byClassId(classId).internalName
            }
            // A null memberName is rendered by the template as the text null.
            return "$ownerInternalName.$memberName"
        }

    }
}

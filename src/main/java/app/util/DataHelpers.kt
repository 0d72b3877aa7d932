/*
 * Helpers kept in the companion of a CardRenderer: finalising builders, argument checks, JVM-style
 * descriptors for function descriptors, set union, octal escaping of byte strings, JSON field
 * writers, a packet timestamp reader and identity strings. getJvmFqName builds on descriptorOf.
 * The one instance method, setCardRadius, reaches the card's RoundRectDrawable through
 * getCardBackground. It syncs the drawable's radius and padding flags, then sets the card's
 * padding.
 */
package app.util

import android.net.Uri
import androidx.cardview.widget.CardView
import androidx.datastore.preferences.protobuf.ByteString
import app.annotations.AnnotationContainer
import app.annotations.CompositeAnnotations
import app.builders.Builder
import app.builtins.isUnit
import app.card.EagerStarted
import app.cardimpl.CardRenderer
import app.collections.JvmTypeFactory
import app.collections.ScopeList
import app.descriptors.CallableOwner
import app.descriptors.ClassDescriptor
import app.descriptors.ConstructorDescriptor
import app.descriptors.FunctionDescriptor
import app.descriptors.LocalFunctionDescriptor
import app.descriptors.PropertyAccessorDescriptor
import app.json.JsonLiteral
import app.json.JsonObjectBuilder
import app.json.ofString
import app.jvmtypes.JvmType
import app.jvmtypes.TypeMappingMode
import app.mapping.mapKotlinType
import app.media.PacketBuffer
import app.resolve.isLocal
import app.roundcard.CardDelegate
import app.roundcard.RoundRectDrawable
import app.roundcard.RoundRectHelper
import app.scopes.MemberScope
import app.types.isNothing
import kotlinx.serialization.json.JsonNull
import java.util.Collections

class DataHelpers : CardRenderer {
    companion object {
    /**
     * Rejects a builder that is already built, then compacts and freezes it. An empty result is
     * replaced by the shared Builder.EMPTY; otherwise the same builder is returned.
     */
    fun finish(b: Builder): Builder {
        if (b.built != null) throw IllegalStateException()
        b.compact()
        b.frozen = true

        return if (b.size <= 0) {
            Builder.EMPTY
        } else {
            b
        }
    }

    fun checkKeyValueNotNull(key: Any?, value: Any?) {
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        } else if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }

    fun checkNonNegative(x: Int, error: String?) {
        if (x < 0) {
            throw IllegalArgumentException("$error cannot be negative but was: $x")
        }
    }

    fun plus(first: AnnotationContainer, second: AnnotationContainer): AnnotationContainer = when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> CompositeAnnotations(first, second)
    }

    // Bit 1 of flags adds the return type, bit 2 the name
    fun FunctionDescriptor.descriptorOf(flags: Int): String = buildString {
        val returnType = flags and 1 != 0
        val name = flags and 2 != 0

        // With flags 1, a constructor yields no name, just "(" plus the mapped parameters plus
        // ")V".
        if (name) {
            append(if (this@descriptorOf is ConstructorDescriptor) "<init>" else this@descriptorOf.name.asString())
        }

        append("(")
        extensionReceiverParameter?.let { append(mapKotlinType(it.type, TypeMappingMode.DEFAULT, JvmTypeFactory.INSTANCE) as JvmType) }

        for (parameter in this@descriptorOf.valueParameters) {
            append(
                mapKotlinType(parameter.type, TypeMappingMode.DEFAULT, JvmTypeFactory.INSTANCE) as JvmType)
            }
        append(")")

        // Constructors end in V. So does a function returning Unit that is not Nothing, unless it
        // is a property accessor, whose return type is mapped like any other.
        if (returnType) {
            if (this@descriptorOf is ConstructorDescriptor) {
                append("V")
            } else
                if (this@descriptorOf.returnType!!.isUnit() && !this@descriptorOf.returnType!!.isNothing() &&
                this@descriptorOf !is PropertyAccessorDescriptor) {
                append("V")
            } else {
                append(mapKotlinType(this@descriptorOf.returnType!!, TypeMappingMode.DEFAULT, JvmTypeFactory.INSTANCE) as JvmType)
            }
        }
    }

    /**
     * Yields null for local callables, for members not directly inside a class, for classes with
     * special names, and when parentDeclaration() is not a LocalFunctionDescriptor. Otherwise it
     * passes the parent's descriptor, with name and return type, to getInternalMemberName.
     */
    fun CallableOwner.getJvmFqName(): String? {
        return if (isLocal(this)) {
            null
        } else {
            val containingDeclaration = this.containingDeclaration as? ClassDescriptor ?: return null
            if (containingDeclaration.name.isSpecial) return null
            val parentDeclaration = parentDeclaration() as? LocalFunctionDescriptor ?: return null

            EagerStarted.getInternalMemberName(containingDeclaration, parentDeclaration.descriptorOf(3))

        }
    }

    /**
     * May change its first argument: a LinkedHashSet receives the new elements in place, while any
     * other collection is copied into a new set. An empty second argument returns s1 as it is,
     * even null, and a null s1 returns collection itself rather than a copy.
     */
    fun unionWith(s1: Collection<Any>?, collection: Collection<Any>): Collection<Any>? = when {
        collection.isEmpty() -> s1
        s1 == null -> collection
        s1 is LinkedHashSet<Any> -> {
            s1.addAll(collection)
            s1
        }
        else -> {
            LinkedHashSet(s1).apply { addAll(collection) }
        }
    }

    /**
     * Uses named escapes for common control characters, the backslash and both quotes, keeps
     * printable ASCII as it is, and writes a three-digit octal escape for everything else. toInt
     * sign-extends bytes, but the masks keep nine bits: 0x80 becomes -128, which gives digits 2,
     * 0, 0, so \200.
     */
    fun ByteString.escapeBytes(): String {
        val result = StringBuilder(size())
        for (i in 0 until size()) {
            val b = byteAt(i).toInt()
            when (b) {
                0x07 -> result.append("\\a")
                0x08 -> result.append("\\b")
                0x0C -> result.append("\\f")
                0x0A -> result.append("\\n")
                0x0D -> result.append("\\r")
                0x09 -> result.append("\\t")
                0x0B -> result.append("\\v")
                0x5c -> result.append("\\\\")
                0x27 -> result.append("\\\'")
                0x22 -> result.append("\\\"")
                else ->
                    if (b in 0x20..0x7e) {
                        result.append(b.toChar())
                    } else {
                        result.append('\\')
                        result.append(('0' + (b ushr 6 and 3)).toChar())
                        result.append(('0' + (b ushr 3 and 7)).toChar())
                        result.append(('0' + (b and 7)).toChar())
                    }
            }
        }
        return result.toString()
    }

    /**
     * Throws ClassCastException if the delegate or its drawable is of another type.
     */
    fun getCardBackground(card: CardDelegate): RoundRectDrawable {
        return (card as CardView.a).a as RoundRectDrawable
    }

    fun singletonListOf(element: Any?) = Collections.singletonList<Any?>(element)

    fun filterNotNone(list: ArrayList<MemberScope?>): ScopeList<MemberScope> {
        val output = ScopeList<MemberScope>()
        for (element in list) {
            if (element != null && element !== MemberScope.Empty) {
                output.add(element)
            }
        }
        return output
    }

    /**
     * A null value is written as an explicit JSON null, not left out.
     */
    fun JsonObjectBuilder.putBoolean(x: String, y: Boolean?) {
        put(
            x,
        if (y == null) {
            JsonNull
        } else {
            JsonLiteral(y, false, null)
        }
        )
    }

    fun JsonObjectBuilder.putString(key: String, value: String?) {
        put(key, value.ofString())
    }

    fun isMediaContentUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    // Reads the 33-bit clock value from the packet at start when it belongs to maxPID
    fun PacketBuffer.readTimestamp(start: Int, maxPID: Int): Long {
        // Every rejection returns the same sentinel value. At least five bytes must remain, for
        // the four-byte header word and the length byte that follows it.
        setPosition(start)
        if (bytesLeft() < 5) return -9223372036854775807L
        val tfdt_flags_tr_flags = readInt()
        // Rejected if the bit tested by 8388608 is set, if the bits masked by 0x1fff00 and shifted
        // down by 8 differ from maxPID, or if the bit tested by 0x20 is clear.
        return if (tfdt_flags_tr_flags and 8388608 != 0) return -9223372036854775807L
        else if (tfdt_flags_tr_flags and 0x1fff00 shr 8 != maxPID) return -9223372036854775807L
        else if (tfdt_flags_tr_flags and 0x20 != 0) {
            // This length byte must be at least 7, seven bytes must remain, and the next flags
            // byte needs bit 0x10 set.
            val data_offset_present = readUnsignedByte()
            when {
                data_offset_present < 7 -> -9223372036854775807L
                bytesLeft() < 7 -> -9223372036854775807L
                else -> {
                    val opus_flags = readUnsignedByte()
                    when (opus_flags and 0x10) {
                        16 -> {
                            // Only five of the six bytes feed the result, and the fifth gives just
                            // its top bit: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) =
                            // 3.
                            val opusid = ByteArray(6).apply { readBytes(0, 6, this) }
                            (opusid[0].toLong() and 0xFFL shl 25)
                                .or(opusid[1].toLong() and 0xFFL shl 17)
                                .or(opusid[2].toLong() and 0xFFL shl 9)
                                .or(opusid[3].toLong() and 0xFFL shl 1)
                                .or(opusid[4].toLong() and 0xFFL shr 7)
                        }
                        else -> -9223372036854775807L
                    }
                }
            }
        } else -9223372036854775807L
    }

    /**
     * Anonymous classes have an empty simple name, so their full name is used. The identity hash
     * is printed in hex, padded to seven digits: 255 on a class Foo gives Foo@00000ff.
     */
    fun Any.toIdentityString(): String =
        "${if (javaClass.isAnonymousClass) javaClass.name else javaClass.simpleName}@${String.format("%07x", System.identityHashCode(this))}"
    }
    /**
     * The drawable is updated only when the radius or either padding flag differs. It then has
     * setPaint(null) called and is invalidated so it redraws.
     */
    override fun setCardRadius(card: CardDelegate, radius: Float) {
        val roundRectDrawable = getCardBackground(card)
        (card as CardView.a).let { cardView ->
            val useCompatPadding = cardView.getUseCompatPadding()
            val preventCornerOverlap = cardView.getPreventCornerOverlap()
            if (radius != roundRectDrawable.cornerRadius ||
                roundRectDrawable.useCompatPadding != useCompatPadding ||
                roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {

                roundRectDrawable.cornerRadius = radius
                roundRectDrawable.useCompatPadding = useCompatPadding
                roundRectDrawable.preventCornerOverlap = preventCornerOverlap
                roundRectDrawable.setPaint(null)
                roundRectDrawable.invalidateSelf()
            }
        }
        // Without compat padding the card gets zero padding. Otherwise the padding comes from the
        // corner radius and shadow size, rounded up to whole pixels, horizontal on left and right
        // and vertical on top and bottom: 3.2 becomes 4.
        if (!card.getUseCompatPadding()) {
            card.setPadding(0, 0, 0, 0)
            return
        }
        val cornerRadius = getCardBackground(card).cornerRadius
        val radius1 = getCardBackground(card).shadowSize
        val ceil = Math.ceil(
            RoundRectHelper.calculateHorizontalPadding(cornerRadius, radius1, card.getPreventCornerOverlap()).toDouble()).toInt()
        val ceil2 = Math.ceil(
            RoundRectHelper.calculateVerticalPadding(cornerRadius, radius1, card.getPreventCornerOverlap()).toDouble()).toInt()
        card.setPadding(ceil, ceil2, ceil, ceil2)
    }

}

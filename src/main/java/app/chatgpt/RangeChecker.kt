/*
 * Implements several callback interfaces whose behaviour is picked by the kind number, mainly a
 * per-kind check of values in d. The companion holds static helpers that append to a StringBuilder
 * and return its whole contents.
 */
package app.chatgpt

import J.V_2
import J.u_2
import J.v_2
import J.y_2

import K4.f_2

import android.os.Bundle

import com.google.android.gms.internal.play_billing.zzby
import com.yandex.mobile.ads.impl.bu1
import com.yandex.mobile.ads.impl.ri_2

import ed.e_2

import hh.g_2
import hh.n_2

class RangeChecker(@JvmField val kind: Int) : f_2.d_2, n_2, g_2, v_2, Yd.n_2.a_2, ri_2.a_2 {
	/**
	 * Both arguments are ignored; objects built this way always get kind 12.
	 */
	constructor(source: cd.b_2.a_2, extra: e_2) : this(12)

	override fun b(input: V_2): u_2 = y_2.a(input, v_2.a_2.a.a)

	override fun c(value: Any?) {
		// Throws ClassCastException unless the value is a Long, and naming ChatGptClient
		// initializes that singleton if it isn't already.
		value as Long
		ChatGptClient
	}

	// Checks the value against the range allowed for this kind.
	override fun d(value: Any?): Boolean {
		// For example, kind 6 accepts 0.5 and rejects 1.2, and kind 3 rejects "". Kind 4 and
		// unknown kinds fall to the Long check, and a value of the wrong type throws
		// ClassCastException.
		return when (kind) {
			1, 2  -> value as Long >= 0
			3 -> (value as String).length >= 1
			5 -> value as Double >= 0.0
			6 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
			7 -> value as Long >= 0
			else -> value as Long >= 0
		}
	}

	override fun fromBundle_3(bundle: Bundle): ri_2 = bu1.b_2.b(bundle)

	override operator fun invoke(value: Any?) {
		value as cd.b_2
	}

	override fun isValid(it: List<*>): Boolean {
		// True for any list with at least one element.
		return it.size >= 1
	}

	companion object {
		@JvmStatic
		fun varintSizePlus(value: Int, first: Int, second: Int): Int {
			// The sum is plain Int arithmetic, so very large inputs wrap around.
			return zzby.zzw(value) + first + second
		}

		@JvmStatic
		fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?): String {
			// Null arguments are appended as the text "null", and the return value is the
			// builder's full contents, not only the appended part.
			builder.append(first)
			builder.append(second)
			builder.append(third)
			return builder.toString()
		}

		@JvmStatic
		fun appendList(builder: StringBuilder, list: List<*>?, suffix: String?): String {
			// The list is appended through its toString, so [1, 2] becomes "[1, 2]".
			builder.append(list)
			builder.append(suffix)
			return builder.toString()
		}

		@JvmStatic
		fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: String?): String {
			builder.append(flag)
			builder.append(suffix)
			return builder.toString()
		}
	}
}

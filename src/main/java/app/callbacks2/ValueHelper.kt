/*
 * Holds several unrelated callbacks: a sign-symmetric numeric curve, value and list checks, bundle
 * restore, a stub condition, and static helpers for JSON, strings, maps and a two-call composer
 * step. Only isValidValue reads the kind passed to the constructor, and the companion helpers
 * share no state.
 */
package app.callbacks2

import M.j_2

import android.os.Bundle

import com.applovin.exoplayer2.g_2
import com.applovin.impl.sdk.utils.JsonUtils

import evaluation.Evaluator

import f0.h_2

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

import validation.ListValidator
import validation.ValueValidator

class ValueHelper(
    val kind: Int
) : g_2.a_2, ListValidator, ValueValidator, h_2, Evaluator.Condition {
    /**
     * Folds the sign away, applies a power curve at or above the threshold and a linear scale
     * below it, then restores the sign, so b(-x) equals -b(x); for example -0.5 takes the power
     * branch and returns a negative value.
     */
    override fun b(d: Double): Double {
        val x = if (d < 0.0) -d else d
        val x2 = if (x >= 0.04045) (Math.pow(x * 0.9478672985781991 + 0.05213270142180095, 2.4)) else (x * 0.07739938080495357)
        val x3 = Math.copySign(x2, d)
        return x3
    }

    companion object {

        @JvmStatic
        fun getJsonArrayOrEmpty(key: String, jsonObject: JSONObject): JSONArray {
            return JsonUtils.getJSONArray(jsonObject, key, JSONArray())
        }

        @JvmStatic
        fun concatThree(a: String, b: String, c: String): String = a + b + c

        @JvmStatic
        fun applyTwoSteps(ops: Int, composer: j_2, mods: Int, update: t0.e_2.a_2.a) {
            composer.q(ops)
            composer.i(mods, update)
        }

        @JvmStatic
        fun concatFive(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
            return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
        }

        @JvmStatic
        fun putIntPair(value: Int, map: HashMap<in String, in Int>, key1: String, value2: Int, key2: String) {
            // If key1 equals key2, the second write wins and value2 ends up under that key.
            map[key1] = value
            map[key2] = value2
        }
    }

    override fun isValidValue(value: Any?): Boolean {
        // Kinds 1, 2, 3 and 6 accept any non-negative Long, kind 5 accepts a Double from 0.0 to
        // 1.0, and every other kind needs a strictly positive Long, so 0L passes for kind 1 but
        // fails for kind 4; a wrong type or null makes the cast throw instead of returning false.
        return when (kind)
        {
            1 ->
                (value as Long) >= 0L
            2 ->
                (value as Long) >= 0L
            3 ->
                (value as Long) >= 0L
            5 ->
            {
                val d = value as Double
                (d >= 0.0 && d <= 1.0)
            }
            6 ->
                (value as Long) >= 0L
            else -> {
                (value as Long) > 0L
            }
        }
    }

    override fun fromBundle_2(bundle: Bundle): g_2 {
        return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
    }

    override fun isValid(items: List<*>): Boolean {
        // Any non-empty list passes, and the items themselves are not inspected.
        val hasItems = items.size >= 1
        return hasItems
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean
    {
        // Returns false for every input and ignores all five arguments.
        return false
    }
}

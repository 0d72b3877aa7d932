/*
 * Adapts a JSONArray to JsonValue, serializing it with JSONArray.toString().
 */
package app.util4

import json.JsonValue
import org.json.JSONArray

class JsonArrayValue(
    val array: JSONArray
) : JsonValue() {


    override fun toJsonString(): String {
        return array.toString()
    }

}

/*
 * Wraps a JSONObject as a JsonValue whose text comes from JSONObject.toString().
 */
package app.util4

import json.JsonValue
import org.json.JSONObject

class JsonObjectValue(
    val json: JSONObject
) : JsonValue () {

    override fun toJsonString(): String {
        return json.toString()
    }

}

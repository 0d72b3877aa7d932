package json

/**
 * A JSON value that writes itself out as JSON text.
 */
abstract class JsonValue {
    abstract fun toJsonString(): String
}

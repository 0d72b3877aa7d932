/*
 * Reads typed values from a JSONObject by key through a caller-supplied converter and, in most
 * readers, a validator. Required readers throw an error built by JsonUtils2, while optional
 * readers log it through the ErrorLogger and return null. JSONObject.NULL counts as an absent key,
 * and the lazy readers and parseListValue turn strings that ResolvableValue.isReference reports as
 * references into LazyReference objects instead of converting them. Array readers convert element
 * by element, skip bad elements and log those whose conversion throws, then validate the surviving
 * list as a whole.
 */
package app.json2

import app.json.JsonUtils2
import org.json.JSONObject
import java.util.ArrayList
import parsing.ParsingEnvironment
import parsing.ErrorLogger
import parsing.JsonTemplate
import parsing.ParsingException
import expressions.ResolvableValue
import expressions.ListProperty
import expressions.ExpressionListProperty
import expressions.ValidatedList

object JsonParsers {

    /**
     * Both accept any value; parseListValue passes INT_PARSER as the validator of each lazy list
     * element, so no element-level check is added there.
     */
    val INT_PARSER = ValueValidator<Any?> { true }
    val LONG_PARSER = ValueValidator<Any?> { true }

    val OBJECT_PARSER = ListValidator<Any?> { true }

    /**
     * Shared empty result of parseListValue for every empty array, cast to the caller's element
     * type; one instance can be shared because it holds no elements.
     */
    val EMPTY_LIST_CACHE = ValidatedList<Any?>(emptyList())

    // ========== PARSE REQUIRED VALUE ==========

    fun <T> parseRequired(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?
    ): T {
        // An absent key and an explicit JSON null are both missing, so {"a": null} and {} give the
        // same error for key "a".
        val rawValue = json.opt(key).takeUnless { it == JSONObject.NULL }
            ?: throw JsonUtils2.missingValueError(key, json)

        val converted = try {
            converter(rawValue)
        } catch (e: ClassCastException) {
            // This catch must precede the general Exception one, so a converter's
            // ClassCastException is reported as a type mismatch, not as an invalid value.
            throw JsonUtils2.objectTypeMismatchError(json, key, rawValue)
        } catch (e: Exception) {
            throw JsonUtils2.invalidValueWithCause(json, key, rawValue, e)
        }

        // A converter returns null to reject a value without throwing; that becomes an
        // invalid-value error carrying the raw value.
        return converted ?: throw JsonUtils2.invalidObjectValueError(json, key, rawValue)
    }

    // ========== PARSE REQUIRED OBJECT ==========

    fun <T> parseRequiredObject(
        json: JSONObject,
        key: String,
        converter: (ParsingEnvironment, JSONObject) -> T?,
        env: ParsingEnvironment
    ): T {
        // optJSONObject returns null both for a missing key and for a non-object value, so a
        // string stored under the key is reported as missing, not as a type mismatch.
        val objectJson = json.optJSONObject(key)
            ?: throw JsonUtils2.missingValueError(key, json)

        // Only ParsingException from the nested converter is wrapped as a dependency failure
        // naming this key; other exceptions propagate unchanged. The elvis applies to the whole
        // try, so a null result is reported as invalid with no value.
        return try {
            converter(env, objectJson)
        } catch (e: ParsingException) {
            throw JsonUtils2.dependencyFailedError(json, key, e)
        } ?: throw JsonUtils2.invalidObjectValueError(json, key, null)
    }

    // ========== PARSE REQUIRED VALUE OR LAZY ==========

    fun <T> parseValueOrLazy(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?,
        validator: ValueValidator<T>,
        logger: ErrorLogger,
        typeHelper: Mapper
    ): ResolvableValue<T> {
        val rawValue = json.opt(key).takeUnless { it == JSONObject.NULL }
            ?: throw JsonUtils2.missingValueError(key, json)


        // A reference string is neither converted nor validated here; it is handed with the
        // converter, validator and typeHelper to a LazyReference, with no default since the field
        // is required.
        if (ResolvableValue.isReference(rawValue)) {
            return ResolvableValue.LazyReference(
                key = key,
                stringValue = rawValue.toString(),
                converter = converter,
                validator = validator,
                logger = logger,
                typeHelper = typeHelper,
                defaultValue = null,
            )
        }


        val converted = try {
            converter(rawValue)
        } catch (e: ClassCastException) {
            throw JsonUtils2.objectTypeMismatchError(json, key, rawValue)
        } catch (e: Exception) {
            throw JsonUtils2.invalidValueWithCause(json, key, rawValue, e)
        } ?: throw JsonUtils2.invalidObjectValueError(json, key, rawValue)


        // typeHelper.accepts is a further check after conversion; a value it rejects counts as a
        // type mismatch, not as invalid.
        if (!typeHelper.accepts(converted)) {
            throw JsonUtils2.objectTypeMismatchError(json, key, rawValue)
        }


        // The validator may itself throw ClassCastException, for example if it casts its argument;
        // that is reported as a type mismatch too.
        val isValid = try {
            validator.isValid(converted)
        } catch (e: ClassCastException) {
            throw JsonUtils2.objectTypeMismatchError(json, key, rawValue)
        }

        if (!isValid) {
            throw JsonUtils2.invalidObjectValueError(json, key, rawValue)
        }

        return ResolvableValue.Literal.of(converted)
    }

    // ========== PARSE REQUIRED LIST ==========

    fun <T> parseRequiredList(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?,
        validator: ListValidator<T>,
        logger: ErrorLogger,
        env: ParsingEnvironment,
        typeHelper: IconUpdater.IntegerValidator<T>
    ): ListProperty<T> {
        // DEFAULT_HANDLER ignores errors, so a missing array or failed validation inside
        // parseListValue is not reported there; the resulting null becomes one generic
        // invalid-value error here.
        return parseListValue(
            json, key, converter, validator, logger, env, typeHelper,
            ErrorHandler.DEFAULT_HANDLER
        ) ?: throw JsonUtils2.invalidValueError(json, key)
    }

    // ========== PARSE LIST VALUE (MAIN IMPLEMENTATION) ==========

    @Suppress("UNCHECKED_CAST")
    fun <T> parseListValue(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?,
        validator: ListValidator<T>,
        logger: ErrorLogger,
        env: ParsingEnvironment,
        typeHelper: IconUpdater.IntegerValidator<T>,
        errorHandler: ErrorHandler
    ): ListProperty<T>? {
        // A missing key or non-array value goes to errorHandler, which decides whether to ignore,
        // log or throw it; if it returns, the result is null.
        val jsonArray = json.optJSONArray(key) ?: run {
            errorHandler.handleError(JsonUtils2.missingValueError(key, json))
            return null
        }

        val size = jsonArray.length()

        // An empty array is validated only so a failure gets logged; the shared empty list is
        // returned either way, whereas a non-empty list that fails validation returns null.
        if (size == 0) {
            val emptyList = emptyList<T>()
            try {
                if (!validator.isValid(emptyList)) {
                    logger.log(JsonUtils2.invalidObjectValueError(json, key, emptyList))
                }
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.objectTypeMismatchError(json, key, emptyList))
            }
            return EMPTY_LIST_CACHE as ListProperty<T>
        }

        // Typed Any? because converted values and LazyReference objects sit side by side until the
        // loop shows whether any reference occurred.
        val results = ArrayList<Any?>(size)

        var hasComplexItems = false

        for (i in 0 until size) {
            // Null elements are dropped silently, so positions in results can fall behind array
            // indices: for [1, null, ref] the reference is keyed "key[2]" but stored at index 1.
            val item = jsonArray.opt(i).takeUnless { it == JSONObject.NULL } ?: continue

            // Each reference becomes a LazyReference keyed by its array index, such as "items[3]",
            // and marks the list as needing ResolvableValue handling.
            if (ResolvableValue.isReference(item)) {
                results.add(
                    ResolvableValue.LazyReference<T>(
                        key = "$key[$i]",
                        stringValue = item.toString(),
                        converter = converter,
                        validator = INT_PARSER as ValueValidator<T>,
                        logger = logger,
                        typeHelper = typeHelper,
                        defaultValue = null,
                    )
                )
                hasComplexItems = true
                continue
            }

            val converted = try {
                // A null conversion skips the element without logging, while a thrown exception is
                // logged with the element's index and then skipped.
                converter(item) ?: continue
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.arrayTypeMismatchError(jsonArray, key, i, item))
                continue
            } catch (e: Exception) {
                logger.log(JsonUtils2.invalidArrayValueError(jsonArray, key, i, item, e))
                continue
            }

            if (converted !is Int) {
                logger.log(JsonUtils2.arrayTypeMismatchError(jsonArray, key, i, item))
                continue
            }

            results.add(converted)
        }

        // When any reference was seen, plain values are wrapped as Literal so every element is a
        // ResolvableValue: [1, ref, 3] becomes [Literal(1), LazyReference, Literal(3)]. No
        // validation happens here; the validator and env.logger, not the logger argument, go to
        // ExpressionListProperty.
        if (hasComplexItems) {
            for (i in results.indices) {
                val item = results[i]
                if (item !is ResolvableValue<*>) {
                    results[i] = ResolvableValue.Literal.of(item) as ResolvableValue<T>
                }
            }

            return ExpressionListProperty(
                key = key,
                items = results as MutableList<ResolvableValue<T>>,
                validator = validator,
                logger = env.logger
            )
        }

        val castResults = results as List<T>

        // Unlike the empty case, a failing validator rejects the whole list through errorHandler
        // and returns null.
        try {
            if (!validator.isValid(castResults)) {
                errorHandler.handleError(JsonUtils2.invalidObjectValueError(json, key, castResults))
                return null
            }
        } catch (e: ClassCastException) {
            errorHandler.handleError(JsonUtils2.objectTypeMismatchError(json, key, castResults))
            return null
        }

        return ValidatedList(castResults)
    }

    // ========== PARSE OBJECT LIST ==========

    fun <T> parseObjectList(
        json: JSONObject,
        key: String,
        converter: (ParsingEnvironment, JSONObject) -> T?,
        validator: ListValidator<T>,
        logger: ErrorLogger,
        env: ParsingEnvironment
    ): List<T> {
        val jsonArray = json.optJSONArray(key)
            ?: throw JsonUtils2.missingValueError(key, json)

        val size = jsonArray.length()

        // For an empty array a validator failure is only logged and the empty list returned, while
        // the same failure on a non-empty list throws below.
        if (size == 0) {
            val emptyList = emptyList<T>()
            try {
                if (!validator.isValid(emptyList)) {
                    logger.log(JsonUtils2.invalidObjectValueError(json, key, emptyList))
                }
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.objectTypeMismatchError(json, key, emptyList))
            }
            return emptyList
        }

        val results = ArrayList<T>(size)

        for (i in 0 until size) {
            // optJSONObject(i) yields null for elements that are not objects, so numbers, strings
            // and nulls in the array are skipped without a log entry.
            val itemJson = jsonArray.optJSONObject(i).takeUnless { it == JSONObject.NULL }
                ?: continue

            val converted = try {
                // A null from the converter skips the item silently; exceptions are logged with
                // the index and the item skipped.
                converter(env, itemJson) ?: continue
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.arrayTypeMismatchError(jsonArray, key, i, itemJson))
                continue
            } catch (e: Exception) {
                logger.log(JsonUtils2.invalidArrayValueError(jsonArray, key, i, itemJson, e))
                continue
            }

            results.add(converted)
        }

        // The validator sees only the items that converted, and a failing check throws here
        // instead of logging.
        try {
            if (!validator.isValid(results)) {
                throw JsonUtils2.invalidObjectValueError(json, key, results)
            }
        } catch (e: ClassCastException) {
            throw JsonUtils2.objectTypeMismatchError(json, key, results)
        }

        return results
    }

    // ========== PARSE OPTIONAL VALUE ==========

    fun <T> parseOptionalValue(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?,
        validator: ValueValidator<T>,
        logger: ErrorLogger
    ): T? {
        // A missing key or JSON null returns null without logging; every later failure is logged
        // before null is returned.
        val rawValue = json.opt(key).takeUnless { it == JSONObject.NULL } ?: return null

        val converted = try {
            converter(rawValue)
        } catch (e: ClassCastException) {
            logger.log(JsonUtils2.objectTypeMismatchError(json, key, rawValue))
            return null
        } catch (e: Exception) {
            logger.log(JsonUtils2.invalidValueWithCause(json, key, rawValue, e))
            return null
        }

        if (converted == null) {
            logger.log(JsonUtils2.invalidObjectValueError(json, key, rawValue))
            return null
        }

        return try {
            if (validator.isValid(converted)) {
                converted
            } else {
                logger.log(JsonUtils2.invalidObjectValueError(json, key, rawValue))
                null
            }
        } catch (e: ClassCastException) {
            logger.log(JsonUtils2.objectTypeMismatchError(json, key, rawValue))
            null
        }
    }

    // ========== PARSE OPTIONAL OBJECT ==========

    fun <T : JsonTemplate> parseOptionalObject(
        json: JSONObject,
        key: String,
        converter: (ParsingEnvironment, JSONObject) -> T,
        logger: ErrorLogger,
        env: ParsingEnvironment
    ): T? {
        // A missing key or non-object value returns null silently. Only ParsingException is caught
        // and logged; any other exception from the converter propagates.
        val objectJson = json.optJSONObject(key) ?: return null

        return try {
            converter(env, objectJson)
        } catch (e: ParsingException) {
            logger.log(e)
            null
        }
    }

    // ========== PARSE OPTIONAL LAZY ==========

    fun <T> parseOptionalLazy(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?,
        validator: ValueValidator<T>,
        logger: ErrorLogger,
        defaultValue: ResolvableValue<T>?,
        typeHelper: Mapper
    ): ResolvableValue<T>? {
        // Follows parseValueOrLazy step for step, but each failure is logged and returns null
        // instead of throwing.
        val rawValue = json.opt(key).takeUnless { it == JSONObject.NULL } ?: return null


        // defaultValue reaches only the LazyReference; a literal that fails any check below
        // returns null, not defaultValue.
        if (ResolvableValue.isReference(rawValue)) {
            return ResolvableValue.LazyReference<T>(
                key = key,
                stringValue = rawValue.toString(),
                converter = converter,
                validator = validator,
                logger = logger,
                typeHelper = typeHelper,
                defaultValue = defaultValue
            )
        }


        val converted = try {
            converter(rawValue)
        } catch (e: ClassCastException) {
            logger.log(JsonUtils2.objectTypeMismatchError(json, key, rawValue))
            return null
        } catch (e: Exception) {
            logger.log(JsonUtils2.invalidValueWithCause(json, key, rawValue, e))
            return null
        } ?: run {
            logger.log(JsonUtils2.invalidObjectValueError(json, key, rawValue))
            return null
        }


        if (!typeHelper.accepts(converted)) {
            logger.log(JsonUtils2.objectTypeMismatchError(json, key, rawValue))
            return null
        }


        val isValid = try {
            validator.isValid(converted)
        } catch (e: ClassCastException) {
            logger.log(JsonUtils2.objectTypeMismatchError(json, key, rawValue))
            return null
        }

        if (!isValid) {
            logger.log(JsonUtils2.invalidObjectValueError(json, key, rawValue))
            return null
        }

        return ResolvableValue.Literal.of(converted)
    }

    // ========== PARSE OPTIONAL ARRAY ==========

    fun <T> parseOptionalArray(
        json: JSONObject,
        key: String,
        converter: (Any) -> T?,
        validator: ListValidator<T>,
        logger: ErrorLogger
    ): List<T>? {
        val jsonArray = json.optJSONArray(key) ?: return null

        val size = jsonArray.length()

        // An empty array that fails validation yields null here, unlike parseListValue and
        // parseObjectList, which return the empty list after logging.
        if (size == 0) {
            val emptyList = emptyList<T>()
            return try {
                if (validator.isValid(emptyList)) {
                    emptyList
                } else {
                    logger.log(JsonUtils2.invalidObjectValueError(json, key, emptyList))
                    null
                }
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.objectTypeMismatchError(json, key, emptyList))
                null
            }
        }

        val results = ArrayList<T>(size)

        for (i in 0 until size) {
            // References are not recognized here, so a reference string goes to the converter like
            // any other value; null elements and null conversions are skipped silently.
            val item = jsonArray.opt(i).takeUnless { it == JSONObject.NULL } ?: continue

            val converted = try {
                converter(item) ?: continue
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.arrayTypeMismatchError(jsonArray, key, i, item))
                continue
            } catch (e: Exception) {
                logger.log(JsonUtils2.invalidArrayValueError(jsonArray, key, i, item, e))
                continue
            }

            results.add(converted)
        }

        // A failing validation discards the whole list, including the items that did convert.
        return try {
            if (validator.isValid(results)) {
                results
            } else {
                logger.log(JsonUtils2.invalidObjectValueError(json, key, results))
                null
            }
        } catch (e: ClassCastException) {
            logger.log(JsonUtils2.objectTypeMismatchError(json, key, results))
            null
        }
    }

    // ========== PARSE OPTIONAL OBJECT ARRAY ==========

    fun <T> parseOptionalObjectArray(
        json: JSONObject,
        key: String,
        converter: (ParsingEnvironment, JSONObject) -> T?,
        logger: ErrorLogger,
        env: ParsingEnvironment
    ): List<T>? {
        // There is no validator: an empty array gives an empty list, and so does an array whose
        // every element was skipped.
        val jsonArray = json.optJSONArray(key) ?: return null

        val size = jsonArray.length()

        if (size == 0) {
            return emptyList()
        }

        val results = ArrayList<T>(size)

        for (i in 0 until size) {
            val itemJson = jsonArray.optJSONObject(i).takeUnless { it == JSONObject.NULL }
                ?: continue

            val converted = try {
                converter(env, itemJson) ?: continue
            } catch (e: ClassCastException) {
                logger.log(JsonUtils2.arrayTypeMismatchError(jsonArray, key, i, itemJson))
                continue
            } catch (e: Exception) {
                logger.log(JsonUtils2.invalidArrayValueError(jsonArray, key, i, itemJson, e))
                continue
            }

            results.add(converted)
        }

        return results
    }

    // ========== ERROR HANDLER INTERFACE ==========

    fun interface ErrorHandler {
        /**
         * Receives an error in place of a throw, so the caller of parseListValue chooses whether
         * the failure is ignored, logged or rethrown.
         */
        fun handleError(error: ParsingException)

        companion object {

            // Both handlers shown ignore the error; parseRequiredList relies on DEFAULT_HANDLER
            // doing so and reports its own error from the null result.
            val NO_OP_HANDLER = ErrorHandler { }

            val DEFAULT_HANDLER = ErrorHandler { }
        }
    }
}

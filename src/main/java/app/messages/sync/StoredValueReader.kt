/*
 * Serves as one of three unrelated callbacks, and the method called decides how the constructor's
 * target and argument are cast. readStoredValue builds a prefixed storage key and reads that
 * entry. It copies every read error into the collector, then turns the first entry's JSON into a
 * declaration and returns its term value. An expired or malformed entry yields null. onResult
 * copies a user's phone number onto a conversation and then always dispatches. invoke casts
 * target, argument and the incoming listener and passes all three to one static call.
 */
package app.messages.sync

import app.diagnostics.ErrorCollector
import app.expressions.StoredValueHost
import app.storedvalues.StoredValueException
import app.storedvalues.StoredValueStore
import app.ui2.ResultDispatcher
import app.util.DataHelpers
import app.values.StoredValueDeclaration
import app.values.StoredValueDeclaration.StoredValueType
import com.applovin.exoplayer2.ak_2
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import org.drinkless.tdlib.TdApi
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback whose behaviour depends on the two objects it was created with:
 * reading a stored value, saving the signed-in user's phone number, or forwarding
 * a player event to an analytics listener.
 */
class StoredValueReader(
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : ResultDispatcher.Listener, com.applovin.exoplayer2.l.p_2.a_2<Any?> {

    /**
     * The key is prefixed before lookup, so key "theme" reads storage id "stored_value_theme".
     * Read errors reach the collector before the value is checked, so they are reported even when
     * this returns null.
     */
    fun readStoredValue(key: String): Any? {
        val host = target as StoredValueHost
        val errorCollector = argument as ErrorCollector
        val storedValueStore = host.storedValueStore
        val storageKey = "stored_value_" + key
        val readResult = storedValueStore.storage.value.readBaseValue(listOf(storageKey))
        readResult.errors.forEach {
            errorCollector.addError(it)
        }
        // Only the first read result is consulted; an empty result list or null data returns null
        // without touching the declaration parser.
        val rawValueJSON = readResult.values.firstOrNull()?.data ?: return null
        val declaration =
            parseDeclaration(rawValueJSON, key, storageKey, storedValueStore, errorCollector) ?: return null
        return declaration.toTermValue()
    }

    private fun parseDeclaration(
        rawValueJSON: JSONObject?,
        key: String,
        storageKey: String,
        storedValueStore: StoredValueStore,
        errorCollector: ErrorCollector
    ): StoredValueDeclaration? {
        val json = rawValueJSON ?: return null

        // expiration_time is compared against System.currentTimeMillis, and equality already
        // counts as expired. For example, an expiry of 1000 read at time 1000 removes the entry
        // and returns null.
        if (json.has("expiration_time")) {
            val expire = json.getLong("expiration_time")
            if (System.currentTimeMillis() >= expire) {
                // Expired values are dropped from storage and read as absent.
                storedValueStore.storage.value.removeBaseValue { it.id == storageKey }
                return null
            }
        }
        // A missing "type" key makes getString throw JSONException, which is recorded as a
        // StoredValueException naming the key rather than propagated.
        try {
            val typeString = json.getString("type")
            val type = StoredValueType.fromString(typeString)
            // fromString returns null for an unrecognised type name, which is reported and then
            // falls through to the final null.
            if (type != null) {
                val declaration = StoredValueStore.createStoredValueDeclaration(json, type, key)
                return declaration
            } else {
                errorCollector.addError(
                    StoredValueException(
                        "Stored value '$key' declaration failed because of unknown type '$typeString'"
                    )
                )
            }
        } catch (e: JSONException) {
            errorCollector.addError(
                StoredValueException("Stored value '$key' declaration failed: ${e.message}", e)
            )
        }
        return null
    }

    /**
     * The phone number is copied only when it is non-empty, so a blank one never overwrites an
     * existing value. The dispatcher is notified with null whether or not a user arrived.
     */
    override fun onResult(result: Any?) {
        val user = result as TdApi.User?
        if (user != null && !DataHelpers.isEmpty(user.phoneNumber)) {
            val phoneNumber = user.phoneNumber
            (target as ConversationEntity).phoneNumber = phoneNumber
        }
        (argument as ResultDispatcher).dispatch(null)
    }

    /**
     * Each role needs target and argument of the types cast here, so an instance built for one
     * role can serve only that role.
     */
    override fun invoke(listener: Any?) {
        val player = argument as ak_2
        val analyticsListener = listener as com.applovin.exoplayer2.a.b_2
        com.applovin.exoplayer2.a.a_2.g(target as com.applovin.exoplayer2.a.b_2.a_2, player, analyticsListener)
    }
}

/*
 * Holds a chat participant's identity and flags; withPersonId returns a copy that differs only in
 * personId.
 */
package app.chat.model

data class PersonEntity(
    val personId: Long?,
    val uri: String?,
    val key: String?,
    val name: String?,
    val packageName: String,
    val bot: Boolean,
    val important: Boolean,
    val photoUri: String?
) {
    fun withPersonId(personId: Long?): PersonEntity = copy(personId = personId)
}

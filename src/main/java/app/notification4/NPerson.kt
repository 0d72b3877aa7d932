package app.notification4

import androidx.core.graphics.drawable.IconCompat

// Represents a person in a messaging conversation.
data class NPerson(
    val key: String?,
    val displayName: String,
    val uri: String?,
    val isBot: Boolean,
    val isImportant: Boolean,
    val icon: IconCompat?,
)

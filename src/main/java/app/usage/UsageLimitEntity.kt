package app.usage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Just an entity class to store limit for particular app package name.
 * */
@Entity
internal data class UsageLimitEntity(
    @PrimaryKey
    val packageName: String,
    val limit: Int
)

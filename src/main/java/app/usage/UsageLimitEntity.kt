package app.usage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Just an entity class to store limit for particular app package name.
 * */
@Entity
data class UsageLimitEntity(
    @PrimaryKey
    @JvmField val packageName: String,
    @JvmField val limit: Int
)

package app.widget.model2

/**
 * Default coordinates are 0.0, 0.0, with an empty name and id 0.
 */
data class CityEntity(
    val id: Long = 0L,

    val cityName: String = "",

    val lat: Double = 0.0,

    val lng: Double = 0.0
)

/*
 * Immutable city record whose defaults give id 0, an empty name, and lat and lng of 0.0.
 */
package app.widget.model2

data class CityEntity(
    @JvmField
    val id: Long = 0L,

    @JvmField
    val cityName: String = "",

    @JvmField
    val lat: Double = 0.0,

    @JvmField
    val lng: Double = 0.0
)

/*
 * Cities offered for the weather card, each with a display name. Only CURRENT_LOCATION has the
 * current-location flag set.
 */
package feature.weather.config;

public enum City {
    LOS_ANGELES("Los Angeles", false),
    NEW_YORK("New York", false),
    LONDON("London", false),
    BERLIN("Berlin", false),
    PARIS("Paris", false),
    LISBON("Lisbon", false),
    ISTANBUL("Istanbul", false),
    /**
     * The one entry whose flag is true; its name is a label rather than a city.
     */
    CURRENT_LOCATION("Current location", true);

    private final String cityName;
    private final boolean isCurrentLocation;

    City(String cityName, boolean isCurrentLocation) {
        this.cityName = cityName;
        this.isCurrentLocation = isCurrentLocation;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final boolean isCurrentLocation() {
        return this.isCurrentLocation;
    }
}

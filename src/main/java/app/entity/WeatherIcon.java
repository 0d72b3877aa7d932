/*
 * Maps weather condition identifier strings onto a fixed set of icon kinds. Each constant holds
 * the list of identifiers it covers. The companion's lookup scans the constants in declaration
 * order and returns the first one whose list contains the given string.
 */
package app.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;


public enum WeatherIcon {
    CLEAR_DAY(CollectionsKt.listOf(new String[]{"Clear", "MostlyClear"})),
    /**
     * This constant has the same identifiers as CLEAR_DAY, which comes first, so fromIdentifier
     * never returns it. PARTLY_CLOUDY_NIGHT behaves the same way against PARTLY_CLOUDY_DAY.
     */
    CLEAR_NIGHT(CollectionsKt.listOf(new String[]{"Clear", "MostlyClear"})),
    RAIN(CollectionsKt.listOf(new String[]{"Drizzle", "HeavyRain", "Rain", "IsolatedThunderstorms", "StrongStorms", "ThunderStorms"})),
    SNOW(CollectionsKt.listOf(new String[]{"Snow", "Sleet", "Flurries", "BlowingSnow"})),
    SLEET_WIND(CollectionsKt.listOf(new String[]{"Breezy", "Windy", "Hurricane"})),
    FOG(CollectionsKt.listOf(new String[]{"BlowingDust", "Foggy", "Haze", "Smoky"})),
    CLOUDY(CollectionsKt.listOf(new String[]{"Cloudy", "MostlyCloudy"})),
    PARTLY_CLOUDY_DAY(java.util.Collections.singletonList("PartlyCloudy")),
    PARTLY_CLOUDY_NIGHT(java.util.Collections.singletonList("PartlyCloudy"));


    public static final Companion Companion = new Companion();
    private final List<String> identifiers;

    WeatherIcon(List<String> identifiers) {
        this.identifiers = identifiers;
    }

    public final List<String> getIdentifiers() {
        return this.identifiers;
    }

    public static final class Companion {
        // Returns the first icon listing the identifier, or CLEAR_DAY when none does.
        public static WeatherIcon fromIdentifier(String weatherIdentifier) {
            WeatherIcon[] values = WeatherIcon.values();
            int length = values.length;
            int i = 0;
            WeatherIcon match;
            while (true) {
                if (i >= length) {
                    match = null;
                    break;
                }
                match = values[i];
                // Matching is exact and case-sensitive. For example, "Rain" yields RAIN, but
                // "rain" matches nothing and falls back to CLEAR_DAY.
                if (CollectionsKt.contains((Iterable<String>) match.getIdentifiers(), weatherIdentifier)) {
                    break;
                }
                i++;
            }
            // Worked example: for "Windy", the loop passes CLEAR_DAY, CLEAR_NIGHT, RAIN and SNOW,
            // then stops at SLEET_WIND, so i is 4.
            return match == null ? WeatherIcon.CLEAR_DAY : match;
        }
    }
}

package app.entity;

import java.util.List;

import tj.n_2;
import tj.s_2;

public enum WeatherIcon {
    CLEAR_DAY(n_2.w(new String[]{"Clear", "MostlyClear"})),
    /**
     * Same identifiers as CLEAR_DAY. A scan in declaration order reaches CLEAR_DAY first, so
     * fromIdentifier never returns this entry.
     */
    CLEAR_NIGHT(n_2.w(new String[]{"Clear", "MostlyClear"})),
    RAIN(n_2.w(new String[]{"Drizzle", "HeavyRain", "Rain", "IsolatedThunderstorms", "StrongStorms", "ThunderStorms"})),
    SNOW(n_2.w(new String[]{"Snow", "Sleet", "Flurries", "BlowingSnow"})),
    SLEET_WIND(n_2.w(new String[]{"Breezy", "Windy", "Hurricane"})),
    FOG(n_2.w(new String[]{"BlowingDust", "Foggy", "Haze", "Smoky"})),
    CLOUDY(n_2.w(new String[]{"Cloudy", "MostlyCloudy"})),
    PARTLY_CLOUDY_DAY(app.util.DataHelpers.singletonListOf("PartlyCloudy")),
    /**
     * Shares its identifier with PARTLY_CLOUDY_DAY, which comes first, so fromIdentifier never
     * returns this entry either.
     */
    PARTLY_CLOUDY_NIGHT(app.util.DataHelpers.singletonListOf("PartlyCloudy"));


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
                if (s_2.P((Iterable) match.getIdentifiers(), weatherIdentifier)) {
                    break;
                }
                i++;
            }
            // When nothing matches, the result is CLEAR_DAY, so callers never get null.
            return match == null ? WeatherIcon.CLEAR_DAY : match;
        }
    }
}

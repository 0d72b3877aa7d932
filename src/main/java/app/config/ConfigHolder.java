/*
 * Holds a string map that is always set empty, ignoring the constructor's int; DEFAULT is a shared
 * instance.
 */
package app.config;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ConfigHolder {
    public final Map<String, String> values;
    public static final ConfigHolder DEFAULT = new ConfigHolder(0);

    public ConfigHolder(int i) {
        values = MapsKt.emptyMap();
    }
}

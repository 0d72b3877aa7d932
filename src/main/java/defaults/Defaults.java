/*
 * Holds one shared SearchSettingsViewState, built once at class load.
 */
package defaults;

public final class Defaults {
    public static final SearchSettingsViewState EMPTY = new SearchSettingsViewState("", false);
}

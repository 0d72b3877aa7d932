/*
 * Abstract type that only merges two interfaces into one and has no members of its own.
 */
package app.component;

public abstract class SettingsEntryPointBase implements Di.b_2.d_2, Gi.a_2 {
}

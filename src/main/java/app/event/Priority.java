/*
 * Priority values an Event carries: DEFAULT, VERY_LOW or HIGHEST.
 */
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}

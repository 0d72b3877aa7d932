/*
 * Marker type whose two nested implementations, Success and Failure, carry no data.
 */
package app.config;

public interface Outcome {
    final class Success implements Outcome { }
    final class Failure implements Outcome { }
}

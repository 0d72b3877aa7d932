/*
 * Single-method function mapping a value of type T to one of type U.
 */
package app.event;

public interface Transformer<T, U> {
    U apply(T t);
}

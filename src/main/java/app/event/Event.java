/*
 * AutoValue event with a code that may be null, a payload and a priority.
 */
package app.event;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {
    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();
}

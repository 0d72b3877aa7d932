/*
 * Immutable Event with a null code and a required payload and priority. equals accepts any Event
 * and compares all three accessors.
 */
package app.event;

public final class AutoValueEvent<T> extends Event<T> {
    /**
     * Always null here, though equals and hashCode still handle the null case.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public AutoValueEvent(T t, Priority priority) {
        // Rejecting null payload and priority lets equals and hashCode call them without checks.
        if (t == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = t;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override // app.event.Event
    public Integer code() {
        return this.code;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event event = (Event) obj;
            Integer num = this.code;
            if (num == null ? event.code() == null : num.equals(event.code())) {
                if (this.payload.equals(event.payload()) && this.priority.equals(event.priority())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int hashCode() {
        Integer num = this.code;
        // With the null code the first term is 0 ^ 1000003. That is multiplied by 1000003 and
        // xored with the payload hash, and the result is multiplied by 1000003 again and xored
        // with the priority hash.
        return ((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }

    @Override // app.event.Event
    public T payload() {
        return this.payload;
    }

    @Override // app.event.Event
    public Priority priority() {
        return this.priority;
    }

    public String toString() {
        return "Event{code=" + ((Object) this.code) + ", payload=" + ((Object) this.payload) + ", priority=" + ((Object) this.priority) + "}";
    }
}

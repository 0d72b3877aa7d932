/*
 * Keeps a value together with the hash it had when stored, so in-place mutation can be detected:
 * checkNotMutated recomputes the hash and throws IllegalStateException when it differs.
 */
package app.datastore.core;

public final class ImmutableData<T> extends DataState<T> {
    public final T value;
    public final int valueHash;

    public ImmutableData(T value, int valueHash) {
        this.value = value;
        this.valueHash = valueHash;
    }

    public final void checkNotMutated() {
        T t = this.value;
        // A null value hashes to 0, so a null value passes only when the stored hash is 0.
        int hashCode = t != null ? t.hashCode() : 0;
        if (hashCode != this.valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}

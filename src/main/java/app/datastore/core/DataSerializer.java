/*
 * Contract that supplies a default value, reads a value from a file stream and writes one through
 * the store's output wrapper.
 */
package app.datastore.core;

import java.io.FileInputStream;

import kotlin.Unit;

public interface DataSerializer<T> {
    T getDefaultValue();

    Object readFrom(FileInputStream fileInputStream);

    Unit writeTo(Object t, SingleProcessDataStore.OutputStreamWrapper outputStream);
}

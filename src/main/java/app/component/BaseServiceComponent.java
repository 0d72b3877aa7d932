/*
 * Abstract type that only merges four interfaces into one and has no members of its own.
 */
package app.component;

public abstract class BaseServiceComponent implements zi.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, Gi.a_2 {
}

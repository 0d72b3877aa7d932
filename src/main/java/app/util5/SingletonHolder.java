/*
 * Exposes one shared DefaultInstance, an empty AppComponentDaoImpl implementation.
 */
package app.util5;

public final class SingletonHolder<R> {

    public static final DefaultInstance instance = new DefaultInstance();

    public static final class DefaultInstance<R> implements AppComponentDaoImpl<R> {
    }
}

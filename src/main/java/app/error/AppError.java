/*
 * Defines a closed set of four error kinds under one abstract Throwable. Each final subclass
 * exposes one shared instance, so callers can reuse it and tell the kinds apart by type or by
 * identity.
 */
package app.error;

public abstract class AppError extends Throwable {

    public final static class NetworkError extends AppError {
        public static final NetworkError instance = new NetworkError();
    }

    public final static class NotFoundError extends AppError {
        public static final NotFoundError instance = new NotFoundError();
    }

    public final static class ParseError extends AppError {
        public static final ParseError instance = new ParseError();
    }

    public final static class TimeoutError extends AppError {
        public static final TimeoutError instance = new TimeoutError();
    }
}

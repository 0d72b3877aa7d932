/*
 * Models the outcome of creating a tag as one of three singleton states, so callers can compare a
 * result with each INSTANCE by identity.
 */
package app.model3;

public abstract class CreateTagResult {

	public static final class EmptyState extends CreateTagResult {
		public static final EmptyState INSTANCE = new EmptyState();
	}

	public static final class ErrorState extends CreateTagResult {
		public static final ErrorState INSTANCE = new ErrorState();
	}

	public static final class LoadingState extends CreateTagResult {
		public static final LoadingState INSTANCE = new LoadingState();
	}
}

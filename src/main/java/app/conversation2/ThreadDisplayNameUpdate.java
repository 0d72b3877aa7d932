package app.conversation2;

/**
 * Uses IS rather than =, so the comparison also holds when both sides are NULL.
 */
public final class ThreadDisplayNameUpdate extends h2.w_2 {
    @Override
    public final String b() {
        return "UPDATE threads set displayName = ? where threadId IS ?";
    }

    public ThreadDisplayNameUpdate(h2.p_2 db) {
        super(db);
    }
}

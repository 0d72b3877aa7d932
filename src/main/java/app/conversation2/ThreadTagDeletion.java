package app.conversation2;

public final class ThreadTagDeletion extends h2.w_2 {
    public ThreadTagDeletion(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Uses '=', so a NULL label compares as unknown under SQL and removes nothing.
        return "DELETE FROM threadTags WHERE label=? AND threadId = ?";
    }
}

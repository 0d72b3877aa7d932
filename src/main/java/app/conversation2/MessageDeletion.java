package app.conversation2;

public final class MessageDeletion extends h2.w_2 {
    public MessageDeletion(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // SQL keywords ignore case, so 'Where' works. The one parameter is messageId.
        return "DELETE FROM messages Where messageId=?";
    }
}

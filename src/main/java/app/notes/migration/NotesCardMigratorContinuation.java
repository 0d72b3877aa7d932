/*
 * Continuation state for the migrator's suspending migrate. It keeps the resume value and a label,
 * and on resumption it re-enters migrate, passing itself so that migrate can continue from the
 * saved label.
 */
package app.notes.migration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.root.migrations.notes.NotesCardMigrator", f = "NotesCardMigrator.kt", l = {33}, m = "migrate")
public final class NotesCardMigratorContinuation extends ContinuationImpl {
    public final NotesCardMigrator migrator;

    public Object result;

    public int label;

    public NotesCardMigratorContinuation(final NotesCardMigrator migrator, final Continuation<? super NotesCardMigratorContinuation> continuation) {
        super((Continuation)continuation);
        this.migrator = migrator;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags the call as a resumption and leaves the label's low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.migrator.migrate(this);
    }
}

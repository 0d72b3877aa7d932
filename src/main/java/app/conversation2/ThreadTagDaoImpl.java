package app.conversation2;

import C.A0_2;

import app.chat.model.ThreadTagEntity;

import com.evbetro.tree.data.local.TreeDB;

import java.util.concurrent.Callable;

public final class ThreadTagDaoImpl implements ThreadStore {
    public final h2.p_2 database;

    public final ThreadTagDeletion threadTagDeletion;

    public final ThreadTagInsertion threadTagInsertion;

    public ThreadTagDaoImpl(TreeDB __db) {
        this.database = __db;
        this.threadTagInsertion = new ThreadTagInsertion(__db, 1);
        this.threadTagDeletion = new ThreadTagDeletion(__db);
    }

    /**
     * Writes through threadTagInsertion, whose INSERT OR REPLACE turns a key clash into a replace.
     */
    @Override
    public final Object upsert(ThreadTagEntity entity, wj.d_2<? super sj.B_2> continuation) {
        return A0_2.j(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                ThreadTagDaoImpl.this.database.c();
                try {
                    // database.p() is reached only if h() returns without throwing; k() in the
                    // finally runs either way.
                    ThreadTagDaoImpl.this.threadTagInsertion.h(entity);
                    ThreadTagDaoImpl.this.database.p();
                    return sj.B_2.a;
                } finally {
                    ThreadTagDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    /**
     * Runs the threadTags DELETE for this label and thread, and yields the Integer from
     * statement.z().
     */
    @Override
    public final Object countMatching(long threadId, String label, wj.d_2<? super Integer> continuation) {
        return A0_2.j(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                h2.w_2 deletion = ThreadTagDaoImpl.this.threadTagDeletion;
                h2.p_2 db = ThreadTagDaoImpl.this.database;
                l2.f_2 statement = deletion.a();
                // Bound before db.c(): label is index 1 and threadId index 2, as in the SQL.
                String str = label;
                if (str == null) {
                    statement.I0(1);
                } else {
                    statement.e0(1, str);
                }
                statement.t0(2, threadId);
                // The statement from deletion.a() goes back through deletion.c() in this outer
                // finally, even when db.c(), z() or p() throws.
                try {
                    db.c();
                    try {
                        Integer count = Integer.valueOf(statement.z());
                        db.p();
                        return count;
                    } finally {
                        db.k();
                    }
                } finally {
                    deletion.c(statement);
                }
            }
        }, continuation);
    }
}

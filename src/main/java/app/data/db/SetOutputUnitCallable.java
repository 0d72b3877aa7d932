package app.data.db;

import java.util.concurrent.Callable;

public final class SetOutputUnitCallable implements Callable<sj.B_2> {
    public final long $id;
    public final String $unit;

    public final WidgetDaoImpl2 dao;

    public SetOutputUnitCallable(WidgetDaoImpl2 __daoImpl2, String unit, long id) {
        this.dao = __daoImpl2;
        this.$unit = unit;
        this.$id = id;
    }

    @Override
    public final sj.B_2 call() throws Exception {
        h2.p_2 __db = this.dao.database;
        h2.w_2 __preparedStmt = this.dao.outputUnitUpdateQuery;
        // The statement is taken from the shared query and returned through c in finally, even if
        // execution throws.
        l2.f_2 _stmt = __preparedStmt.a();
        String unit = this.$unit;
        if (unit == null) {
            _stmt.I0(1);
        } else {
            _stmt.e0(1, unit);
        }
        _stmt.t0(2, this.$id);
        __db.c();
        try {
            // p() is reached only if the update returns normally.
            _stmt.z();
            __db.p();
            return sj.B_2.a;
        } finally {
            __db.k();
            __preparedStmt.c(_stmt);
        }
    }
}

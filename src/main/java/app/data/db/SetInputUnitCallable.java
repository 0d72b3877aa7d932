package app.data.db;

import java.util.concurrent.Callable;

public final class SetInputUnitCallable implements Callable<sj.B_2> {
    public final long $id;
    public final String $unit;

    public final WidgetDaoImpl2 dao;

    public SetInputUnitCallable(WidgetDaoImpl2 __daoImpl2, String unit, long id) {
        dao = __daoImpl2;
        $unit = unit;
        $id = id;
    }

    @Override
    public final sj.B_2 call() throws Exception {
        WidgetDaoImpl2 __daoImpl = dao;
        h2.w_2 __preparedStmt = __daoImpl.inputUnitUpdateQuery;
        // The statement is taken from the shared query and returned through c in finally, even if
        // execution throws.
        l2.f_2 _stmt = __preparedStmt.a();
        String unit = $unit;
        if (unit == null) {
            _stmt.I0(1);
        } else {
            _stmt.e0(1, unit);
        }
        _stmt.t0(2, $id);
        h2.p_2 __db = __daoImpl.database;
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

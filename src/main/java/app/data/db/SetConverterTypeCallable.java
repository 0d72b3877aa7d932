package app.data.db;

import app.widget.model.ConverterType;

import java.util.concurrent.Callable;

public final class SetConverterTypeCallable implements Callable<sj.B_2> {
    public final long $id;
    public final ConverterType $unit;

    public final WidgetDaoImpl2 dao;

    public SetConverterTypeCallable(WidgetDaoImpl2 __daoImpl2, ConverterType unit, long id) {
        dao = __daoImpl2;
        $unit = unit;
        $id = id;
    }

    @Override
    public final sj.B_2 call() throws Exception {
        WidgetDaoImpl2 __daoImpl = dao;
        h2.w_2 __preparedStmt = __daoImpl.converterTypeUpdateQuery;
        // The statement comes from the shared query before binding. It goes back through c in
        // finally, after k, on every path.
        l2.f_2 _stmt = __preparedStmt.a();
        ConverterType unit = $unit;
        // A null type skips unitToString entirely.
        if (unit == null) {
            _stmt.I0(1);
        } else {
            _stmt.e0(1, WidgetDaoImpl2.unitToString(__daoImpl, unit));
        }
        _stmt.t0(2, $id);
        h2.p_2 __db = __daoImpl.database;
        __db.c();
        try {
            _stmt.z();
            __db.p();
            return sj.B_2.a;
        } finally {
            __db.k();
            __preparedStmt.c(_stmt);
        }
    }
}

package app.components.db;

import app.bindings2.ComposeJsonHelpersKt;
import app.text.StringBuilders;

import h2.p_2;
import l2.f_2;
import sj.B_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every app_component row whose id is in the list, using one statement.
 */
public final class DeleteAppComponentsByIdsCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final List<Integer> ids;

    public DeleteAppComponentsByIdsCallable(AppComponentDaoImpl appComponentDaoImpl, ArrayList<Integer> list) {
        this.dao = appComponentDaoImpl;
        this.ids = list;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder stringBuilder = StringBuilders.newBuilder("DELETE FROM app_component WHERE id IN(");
        // One placeholder per id, so the binding loop below must cover the list size in the same
        // order.
        ComposeJsonHelpersKt.appendPlaceholders(stringBuilder, this.ids.size());
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        f_2 compileStatement = appComponentDaoImpl.database.d(sql);
        // Bind positions start at 1, and i advances for null ids too, which keeps each id on its
        // own placeholder.
        int i = 1;
        for (Integer id : this.ids) {
            if (id == null) {
                compileStatement.I0(i);
            } else {
                compileStatement.t0(i, id.intValue());
            }
            i += 1;
        }
        p_2 database = appComponentDaoImpl.database;
        // Only execution sits inside c()/k(). k() runs in finally even if z() throws, and p() is
        // reached only when z() returns.
        database.c();
        try {
            compileStatement.z();
            database.p();
            return B_2.a;
        } finally {
            database.k();
        }
    }
}

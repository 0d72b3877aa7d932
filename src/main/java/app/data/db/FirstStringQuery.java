package app.data.db;

import android.database.Cursor;

import h2.t_2;
import j2.b_2;

import java.util.concurrent.Callable;

public final class FirstStringQuery implements Callable {
    public FirstStringQuery(NewsSourceDaoImpl database, t_2 statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = b_2.b(this.database.database, this.statement, false);
        try {
            String result = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }

    public final NewsSourceDaoImpl database;
    public final t_2 statement;
}

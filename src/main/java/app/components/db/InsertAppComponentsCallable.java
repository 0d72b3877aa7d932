package app.components.db;

import h2.p_2;
import sj.B_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list of entities in a single call.
 */
public final class InsertAppComponentsCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final List entities;

    public InsertAppComponentsCallable(AppComponentDaoImpl appComponentDaoImpl, ArrayList list) {
        this.dao = appComponentDaoImpl;
        this.entities = list;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        p_2 database = appComponentDaoImpl.database;
        database.c();
        try {
            // If g() throws, p() is skipped, while k() still runs in finally.
            appComponentDaoImpl.insertionAdapter.g(this.entities);
            database.p();
            return B_2.a;
        } finally {
            database.k();
        }
    }
}

package app.conversation2;

import com.evbetro.tree.data.local.TreeDB;

public final class TagDaoImpl implements TagDao {
    public final TreeDB database;

    public TagDaoImpl(TreeDB db) {
        this.database = db;
    }
}

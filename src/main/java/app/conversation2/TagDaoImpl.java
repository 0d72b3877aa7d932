/*
 * Room-backed tags access. allPages exposes every tag as a Flow that reruns its query whenever the
 * tags table changes, and insertPage writes one tag inside a write transaction.
 */
package app.conversation2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model.TagEntity;

import com.evbetro.tree.data.local.TreeDB;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class TagDaoImpl implements TagDao {
    public final TreeDB database;

    public TagDaoImpl(TreeDB db) {
        this.database = db;
    }

    @Override
    public Flow<List<TagEntity>> allPages() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT label, emoji FROM tags", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"tags"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                List<TagEntity> tags = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    tags.add(new TagEntity(cursor.getString(0), cursor.getString(1)));
                }
                return tags;
            } finally {
                // Only the cursor is closed; the acquired statement stays with this flow so each
                // rerun can execute it again.
                cursor.close();
            }
        });
    }

    @Override
    public Object insertPage(TagEntity tag, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // INSERT OR REPLACE lets a tag that clashes with an existing row on a unique key
            // replace that row instead of failing; label and emoji are bound as non-null strings.
            SupportSQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO `tags` (`label`,`emoji`) VALUES (?,?)");
            statement.bindString(1, tag.getLabel());
            statement.bindString(2, tag.getEmoji());
            statement.executeInsert();
            return Unit.INSTANCE;
        }, continuation);
    }
}

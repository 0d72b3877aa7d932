/*
 * Reads and writes message threads, the conversations rows that group threads under a merged id,
 * and the tags attached to those merged ids, all through one Room database. Each one-shot read
 * binds its arguments into a pooled RoomSQLiteQuery and runs it through CoroutinesRoom.execute
 * with no transaction, together with a CancellationSignal. Each write hands a callable holding
 * this DAO and the call's arguments to the same helper with the transaction flag set. The observe
 * methods build SQL whose IN lists grow with the filter lists, bind each list at an offset found
 * by adding up the sizes of the lists before it, and return Flows that run the query again
 * whenever any of the five joined tables changes.
 */
package app.conversation2;

import androidx.room.CoroutinesRoom;

import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model.ChatMessageKey;
import app.chat.model.ThreadEntity;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.evbetro.tree.data.local.TreeDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every override either runs its own query here or passes a callable that receives this DAO to
 * CoroutinesRoom, so all of them go through the single db field below.
 */
public final class ThreadDao implements PageDao {
  /**
   * The constructor fills this with the TreeDB it is given, which therefore has to be a
   * RoomDatabase subclass. Every query, compiled statement, transaction and flow invalidation in
   * this class goes through this one handle.
   */
  public final RoomDatabase db;

  /**
   * Built once in the constructor over the same database as the queries, so it lives exactly as
   * long as this DAO.
   */
  public final ThreadInsertAdapter insertionAdapter;

  /**
   * Like the field above, this is created once per DAO over the shared database. Its type name
   * does not match the field name, so check the type before relying on it.
   */
  public final ConversationInsertAdapter deleteAdapter;

  public final ThreadUpdateAdapter upsertAdapter;

  public final ThreadDisplayNameUpdate updateAdapter;

  /**
   * All four adapters must be built over the same database the queries use. The insert adapter
   * also gets the constant 1, which is passed through unchanged.
   */
  public ThreadDao(final TreeDB db) {
    this.db = db;
    this.insertionAdapter = new ThreadInsertAdapter(db, 1);
    this.deleteAdapter = new ConversationInsertAdapter(db);
    this.upsertAdapter = new ThreadUpdateAdapter(db);
    this.updateAdapter = new ThreadDisplayNameUpdate(db);
  }

  /**
   * Returns every thread row linked to the given merged id as a suspend result. The method builds
   * the full ThreadEntity objects itself instead of handing the cursor to a helper class.
   */
  @Override
  public Object loadPages(final long mergedId,
      final Continuation<? super List<ThreadEntity>> $completion) {
    // Because this is an inner join, a thread with no conversations row for the merged id is left
    // out. A thread linked by two rows with the same merged id appears twice in the result.
    final String _sql = "\n"
            + "        SELECT t.* FROM threads as t\n"
            + "        inner join conversations as c on t.threadId=c.threadId\n"
            + "        where c.mergedId=?\n"
            + "    ";
    // The second argument reserves one bind slot, matching the single ? in the SQL. The pooled
    // statement has to be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mergedId);
    // Passing this signal to execute lets a cancelled coroutine abort the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means the read runs outside a transaction. The list is delivered through the
    // continuation when the callable returns.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ThreadEntity>>() {
      @Override
      public List<ThreadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Each index is looked up by name and throws if the column is missing. A renamed or
          // dropped threads column therefore fails here, before any row is read.
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfSbnId = CursorUtil.getColumnIndexOrThrow(_cursor, "sbnId");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "userHandle");
          final int _cursorIndexOfConversationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationTitle");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfGroupConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversation");
          final int _cursorIndexOfThreadImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "threadImageUri");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIdInService = CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
          // The list is sized from the cursor's row count so it does not have to grow while rows
          // are added.
          final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The threadId is read as a nullable Long, and a NULL in the column becomes a null
            // field instead of zero.
            final Long _tmpThreadId;
            if (_cursor.isNull(_cursorIndexOfThreadId)) {
              _tmpThreadId = null;
            } else {
              _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
            }
            // sbnId, postTime and userHandle are read with no isNull check, so the mapping treats
            // these three columns as always holding a value.
            final int _tmpSbnId;
            _tmpSbnId = _cursor.getInt(_cursorIndexOfSbnId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final long _tmpPostTime;
            _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime);
            // uid, unlike userHandle, is boxed, so a NULL uid stays null in the entity.
            final Integer _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            }
            final int _tmpUserHandle;
            _tmpUserHandle = _cursor.getInt(_cursorIndexOfUserHandle);
            final String _tmpConversationTitle;
            if (_cursor.isNull(_cursorIndexOfConversationTitle)) {
              _tmpConversationTitle = null;
            } else {
              _tmpConversationTitle = _cursor.getString(_cursorIndexOfConversationTitle);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            // The five flags are stored as integers and any non-zero value counts as true. For
            // example, 0 becomes false, while both 1 and 2 become true.
            final boolean _tmpGroupConversation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGroupConversation);
            _tmpGroupConversation = _tmp != 0;
            final String _tmpThreadImageUri;
            if (_cursor.isNull(_cursorIndexOfThreadImageUri)) {
              _tmpThreadImageUri = null;
            } else {
              _tmpThreadImageUri = _cursor.getString(_cursorIndexOfThreadImageUri);
            }
            final boolean _tmpIsPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp_1 != 0;
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_2 != 0;
            final boolean _tmpIsMuted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_3 != 0;
            final boolean _tmpIsArchived;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_4 != 0;
            final String _tmpIdInService;
            if (_cursor.isNull(_cursorIndexOfIdInService)) {
              _tmpIdInService = null;
            } else {
              _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
            }
            // The arguments are positional, so their order must match ThreadEntity's 16-parameter
            // constructor exactly. Swapping two columns of the same type would compile and still
            // put values in the wrong fields.
            _result.add(new ThreadEntity(_tmpThreadId,_tmpSbnId,_tmpPackageName,_tmpTag,_tmpPostTime,_tmpUid,_tmpUserHandle,_tmpConversationTitle,_tmpDisplayName,_tmpGroupConversation,_tmpThreadImageUri,_tmpIsPinned,_tmpIsRead,_tmpIsMuted,_tmpIsArchived,_tmpIdInService));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns the pooled statement
          // even when mapping throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Changes a single thread's value by id. The true flag wraps ThreadDisplayNameWriter, which
   * receives this DAO, the new value and the id, in a database transaction.
   */
  @Override
  public Object updateById(final long threadId, final String value,
      final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ThreadDisplayNameWriter(this, value, threadId), $completion);
  }

  /**
   * Writes the archived flag for the given list in one transaction. The list and the flag are
   * passed unchanged to ArchivedThreadsUpdate.
   */
  @Override
  public Object updateArchived(final ArrayList list, final boolean archived,
      final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ArchivedThreadsUpdate(this, list, archived), $completion);
  }

  /**
   * Hands the page list and the merged id to MergeConversationsUpdate inside one transaction, so
   * the callable's writes commit or roll back together.
   */
  @Override
  public Object replacePages(final long mergedId, final ArrayList pages,
      final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new MergeConversationsUpdate(this, pages, mergedId), $completion);
  }

  /**
   * Looks up one thread by tag. The ThreadQuery callable shared with findById turns the cursor
   * into the result.
   */
  @Override
  public Object findByKey(final String tag, final Continuation $completion) {
    // IS is used instead of = so that a null tag, bound as NULL, matches rows whose tag is NULL,
    // which = never does. With limit 1 and no ORDER BY, SQLite decides which of several matching
    // rows comes back.
    final String _sql = "SELECT * from threads where tag IS ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new ThreadQuery(this, _statement), $completion);
  }

  /**
   * Sets isRead for every listed thread id in one UPDATE inside a write transaction.
   */
  @Override
  public Object markRead(final List<Long> threadIds, final boolean isRead,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the callable because the number of placeholders depends on the
        // list size. The statement is compiled fresh on each call instead of being taken from the
        // query pool.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE threads set isRead = ? where threadId in (");
        final int _inputSize = threadIds.size();
        // This appends one comma-separated ? per id. Two ids, for example, give "where threadId in
        // (?,?)". An empty list gives "in ()", which SQLite accepts and treats as false, so no row
        // changes.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // The boolean is stored as 1 or 0 in the first slot, so the ids start at slot 2. With ids
        // [5, 9], slot 2 holds 5 and slot 3 holds 9.
        _stmt.bindLong(_argIndex, isRead ? 1L : 0L);
        // The thread ids follow the isRead flag.
        _argIndex = 2;
        for (Long _item : threadIds) {
          // A null id is bound as NULL, and NULL never matches in an IN list, so it updates
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex = _argIndex + 1;
        }
        // endTransaction in the finally block commits only when setTransactionSuccessful has run.
        // If executeUpdateDelete throws, the update is rolled back.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Passes the thread to ThreadInsertCallable inside a write transaction. Whatever the callable
   * returns becomes the suspend result.
   */
  @Override
  public Object fetchId(final ThreadEntity thread, final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ThreadInsertCallable(this, thread), $completion);
  }

  /**
   * Observes one summary row per merged id, filtered by five flag lists. Every flag value that
   * should match must be in its list, and an empty list matches nothing.
   */
  @Override
  public Flow observeAll(final List<Integer> isArchived, final List<Integer> isMuted,
      final List<Integer> isGroup, final List<Integer> isRead, final List<Integer> isPinned) {
    // Display fields come from subselects on the thread whose threadId equals the merged id. If no
    // such thread exists they are NULL. The two GROUP_CONCAT columns join the distinct package
    // names and tag labels in each group with commas. The last message text, sender and time come
    // from the joined messages.
    final StringBuilder _stringBuilder = new StringBuilder("\n"
            + "        SELECT\n"
            + "        c.mergedId as 'threadId',\n"
            + "        (select displayName from threads where threadId=c.mergedId limit 1) as 'displayName',\n"
            + "        (select threadImageUri from threads where threadId=c.mergedId limit 1) as 'threadImageUri',\n"
            + "        (select groupConversation from threads where threadId=c.mergedId limit 1) as 'groupConversation',\n"
            + "        (select isRead from threads where threadId=c.mergedId limit 1) as 'isRead',\n"
            + "        (select isPinned from threads where threadId=c.mergedId limit 1) as 'isPinned',\n"
            + "        (select isMuted from threads where threadId=c.mergedId limit 1) as 'isMuted',\n"
            + "        (select isArchived from threads where threadId=c.mergedId limit 1) as 'isArchived',\n"
            + "        GROUP_CONCAT(DISTINCT t.packageName) as 'messagingServicesText',\n"
            + "        m.text as 'lastMessageText',\n"
            + "        p.name as 'lastMessageSender',\n"
            + "        GROUP_CONCAT(DISTINCT tt.label) as 'tagsText',\n"
            + "        m.timestamp as 'lastMessageTime'\n"
            + "        from conversations as c\n"
            + "        inner join threads as t on t.threadId==c.threadId\n"
            + "        inner join messages as m on m.threadId==c.threadId\n"
            + "        left join persons as p on p.personId=m.personId\n"
            + "        left join threadTags as tt on tt.threadId=mergedId\n"
            + "        where isArchived in (");
    // Each filter becomes its own IN list sized to its argument. For example, isArchived [0] gives
    // "isArchived in (?)", and [0, 1] gives "in (?,?)".
    final int _inputSize = isArchived.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isMuted in (");
    final int _inputSize_1 = isMuted.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and groupConversation in (");
    final int _inputSize_2 = isGroup.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and isRead in (");
    final int _inputSize_3 = isRead.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and isPinned in (");
    final int _inputSize_4 = isPinned.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        group by c.mergedId");
    // Groups are merged ids. HAVING drops any group whose largest message timestamp is zero or
    // NULL, and ORDER BY sorts the groups by message time, newest first.
    _stringBuilder.append("\n").append("        having max(m.timestamp)").append("\n").append("        order by m.timestamp desc");
    // The slot count is the sum of the list sizes. For example, sizes 1, 2, 2, 2 and 2 need 9
    // slots.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Each list is bound in the same order its IN clause appears in the SQL. Binding the lists in
    // a different order would pair values with the wrong column.
    int _argIndex = 1;
    for (Integer _item : isArchived) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    // Each later list starts one slot past the end of the lists before it. With the sizes above,
    // isMuted starts at 2, isGroup at 4, isRead at 6 and isPinned at 8.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : isMuted) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (Integer _item_2 : isGroup) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    for (Integer _item_3 : isRead) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_3);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (Integer _item_4 : isPinned) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_4);
      }
      _argIndex = _argIndex + 1;
    }
    // The Flow runs AllThreadsQuery again whenever any listed table changes. A table that the SQL
    // reads but that is missing from this array would not cause a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[] {"threads",
        "conversations",
        "messages",
        "persons",
        "threadTags"}, new AllThreadsQuery(this, _statement));
  }

  /**
   * Works like observeAll, with a display-name search added as the first bound argument.
   */
  @Override
  public Flow observeSearch(final String search, final List<Integer> isArchived,
      final List<Integer> isMuted, final List<Integer> isGroup, final List<Integer> isRead,
      final List<Integer> isPinned) {
    // The search term is wrapped in % on both sides, so a thread matches when its display name
    // contains the term anywhere. A % or _ inside the term acts as a wildcard. A null term makes
    // the pattern NULL, so no thread matches.
    final StringBuilder _stringBuilder = new StringBuilder("\n"
            + "        SELECT\n"
            + "        c.mergedId as 'threadId',\n"
            + "        (select displayName from threads where threadId=c.mergedId limit 1) as 'displayName',\n"
            + "        (select threadImageUri from threads where threadId=c.mergedId limit 1) as 'threadImageUri',\n"
            + "        (select groupConversation from threads where threadId=c.mergedId limit 1) as 'groupConversation',\n"
            + "        (select isRead from threads where threadId=c.mergedId limit 1) as 'isRead',\n"
            + "        (select isPinned from threads where threadId=c.mergedId limit 1) as 'isPinned',\n"
            + "        (select isMuted from threads where threadId=c.mergedId limit 1) as 'isMuted',\n"
            + "        (select isArchived from threads where threadId=c.mergedId limit 1) as 'isArchived',\n"
            + "        GROUP_CONCAT(DISTINCT t.packageName) as 'messagingServicesText',\n"
            + "        m.text as 'lastMessageText',\n"
            + "        p.name as 'lastMessageSender',\n"
            + "        GROUP_CONCAT(DISTINCT tt.label) as 'tagsText',\n"
            + "        m.timestamp as 'lastMessageTime'\n"
            + "        from conversations as c\n"
            + "        inner join threads as t on t.threadId==c.threadId and t.displayName like '%' || ? || '%'\n"
            + "        inner join messages as m on m.threadId==c.threadId\n"
            + "        left join persons as p on p.personId=m.personId\n"
            + "        left join threadTags as tt on tt.threadId=mergedId\n"
            + "        where isArchived in (");
    final int _inputSize = isArchived.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isMuted in (");
    final int _inputSize_1 = isMuted.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and groupConversation in (");
    final int _inputSize_2 = isGroup.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and isRead in (");
    final int _inputSize_3 = isRead.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and isPinned in (");
    final int _inputSize_4 = isPinned.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        group by c.mergedId");
    _stringBuilder.append("\n").append("        having max(m.timestamp)").append("\n").append("        order by m.timestamp desc");
    // This adds one slot for the search term ahead of the five lists. With sizes 1, 2, 2, 2 and 2,
    // that makes 10 slots.
    final int _argCount = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Because slot 1 holds the search term, the list offsets all start from 2 instead of 1.
    _argIndex = 2;
    for (Integer _item : isArchived) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    // With isArchived of size 1, isMuted starts at slot 3, and each later list moves on by the
    // size of the one before it.
    _argIndex = 2 + _inputSize;
    for (Integer _item_1 : isMuted) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    for (Integer _item_2 : isGroup) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
    for (Integer _item_3 : isRead) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_3);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (Integer _item_4 : isPinned) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_4);
      }
      _argIndex = _argIndex + 1;
    }
    return CoroutinesRoom.createFlow(db, false, new String[] {"threads",
        "conversations",
        "messages",
        "persons",
        "threadTags"}, new AllThreadsQuery(this, _statement));
  }

  /**
   * Finds the first thread whose package name and conversation title both match, and
   * ThreadQueryAlt maps the row.
   */
  @Override
  public Object findIdByText(final String packageName, final String conversationTitle,
      final Continuation $completion) {
    final String _sql = "\n"
            + "        SELECT * from threads\n"
            + "        where packageName IS ? and conversationTitle IS ?\n"
            + "        limit 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // The package name fills slot 1 and the title fills slot 2, in the same order as the two ? in
    // the SQL.
    _argIndex = 2;
    if (conversationTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationTitle);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new ThreadQueryAlt(this, _statement), $completion);
  }

  /**
   * Passes the ChatMessageKey row to ConversationInsertCallable inside a write transaction.
   */
  @Override
  public Object updateSpan(final ChatMessageKey row, final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ConversationInsertCallable(this, row), $completion);
  }

  /**
   * Works like observeAll, with an added filter that keeps only merged ids carrying at least one
   * of the given tag labels.
   */
  @Override
  public Flow observeRange(final List<Integer> isArchived, final List<Integer> isMuted,
      final List<Integer> isGroup, final List<Integer> isRead, final List<Integer> isPinned,
      final List<String> tags) {
    final StringBuilder _stringBuilder = new StringBuilder("\n"
            + "        SELECT\n"
            + "        c.mergedId as 'threadId',\n"
            + "        (select displayName from threads where threadId=c.mergedId limit 1) as 'displayName',\n"
            + "        (select threadImageUri from threads where threadId=c.mergedId limit 1) as 'threadImageUri',\n"
            + "        (select groupConversation from threads where threadId=c.mergedId limit 1) as 'groupConversation',\n"
            + "        (select isRead from threads where threadId=c.mergedId limit 1) as 'isRead',\n"
            + "        (select isPinned from threads where threadId=c.mergedId limit 1) as 'isPinned',\n"
            + "        (select isMuted from threads where threadId=c.mergedId limit 1) as 'isMuted',\n"
            + "        (select isArchived from threads where threadId=c.mergedId limit 1) as 'isArchived',\n"
            + "        GROUP_CONCAT(DISTINCT t.packageName) as 'messagingServicesText',\n"
            + "        m.text as 'lastMessageText',\n"
            + "        p.name as 'lastMessageSender',\n"
            + "        GROUP_CONCAT(DISTINCT tt.label) as 'tagsText',\n"
            + "        m.timestamp as 'lastMessageTime'\n"
            + "        from conversations as c\n"
            + "        inner join threads as t on t.threadId==c.threadId\n"
            + "        inner join messages as m on m.threadId==c.threadId\n"
            + "        left join persons as p on p.personId=m.personId\n"
            + "        left join threadTags as tt on tt.threadId=mergedId\n"
            + "        where isArchived in (");
    final int _inputSize = isArchived.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isMuted in (");
    final int _inputSize_1 = isMuted.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and groupConversation in (");
    final int _inputSize_2 = isGroup.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and isRead in (");
    final int _inputSize_3 = isRead.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and isPinned in (");
    final int _inputSize_4 = isPinned.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    // Because the label test is in WHERE, merged ids with no tags fail it even though threadTags
    // is left-joined. The filter also runs before grouping, so tagsText lists only the labels that
    // matched, not every tag on the group.
    _stringBuilder.append(") and tt.label in (");
    final int _inputSize_5 = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        group by c.mergedId");
    _stringBuilder.append("\n").append("        having max(m.timestamp)").append("\n").append("        order by m.timestamp desc");
    // The tag list adds its size to the five flag-list sizes. An empty tag list produces "in ()",
    // so the Flow emits empty results.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : isArchived) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : isMuted) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (Integer _item_2 : isGroup) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    for (Integer _item_3 : isRead) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_3);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (Integer _item_4 : isPinned) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_4);
      }
      _argIndex = _argIndex + 1;
    }
    // Tags come last, after the pinned list, and are bound as strings. A null label is bound as
    // NULL, which matches no label.
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    for (String _item_5 : tags) {
      if (_item_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_5);
      }
      _argIndex = _argIndex + 1;
    }
    return CoroutinesRoom.createFlow(db, false, new String[] {"threads",
        "conversations",
        "messages",
        "persons",
        "threadTags"}, new AllThreadsQuery(this, _statement));
  }

  /**
   * Combines the display-name search of observeSearch with the tag filter of observeRange. The
   * search term again comes first.
   */
  @Override
  public Flow observeQuery(final String search, final List<Integer> isArchived,
      final List<Integer> isMuted, final List<Integer> isGroup, final List<Integer> isRead,
      final List<Integer> isPinned, final List<String> tags) {
    final StringBuilder _stringBuilder = new StringBuilder("\n"
            + "        SELECT\n"
            + "        c.mergedId as 'threadId',\n"
            + "        (select displayName from threads where threadId=c.mergedId limit 1) as 'displayName',\n"
            + "        (select threadImageUri from threads where threadId=c.mergedId limit 1) as 'threadImageUri',\n"
            + "        (select groupConversation from threads where threadId=c.mergedId limit 1) as 'groupConversation',\n"
            + "        (select isRead from threads where threadId=c.mergedId limit 1) as 'isRead',\n"
            + "        (select isPinned from threads where threadId=c.mergedId limit 1) as 'isPinned',\n"
            + "        (select isMuted from threads where threadId=c.mergedId limit 1) as 'isMuted',\n"
            + "        (select isArchived from threads where threadId=c.mergedId limit 1) as 'isArchived',\n"
            + "        GROUP_CONCAT(DISTINCT t.packageName) as 'messagingServicesText',\n"
            + "        m.text as 'lastMessageText',\n"
            + "        p.name as 'lastMessageSender',\n"
            + "        GROUP_CONCAT(DISTINCT tt.label) as 'tagsText',\n"
            + "        m.timestamp as 'lastMessageTime'\n"
            + "        from conversations as c\n"
            + "        inner join threads as t on t.threadId==c.threadId and t.displayName like '%' || ? || '%'\n"
            + "        inner join messages as m on m.threadId==c.threadId\n"
            + "        left join persons as p on p.personId=m.personId\n"
            + "        left join threadTags as tt on tt.threadId=mergedId\n"
            + "        where isArchived in (");
    final int _inputSize = isArchived.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isMuted in (");
    final int _inputSize_1 = isMuted.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and groupConversation in (");
    final int _inputSize_2 = isGroup.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and isRead in (");
    final int _inputSize_3 = isRead.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and isPinned in (");
    final int _inputSize_4 = isPinned.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(") and tt.label in (");
    final int _inputSize_5 = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        group by c.mergedId");
    _stringBuilder.append("\n").append("        having max(m.timestamp)").append("\n").append("        order by m.timestamp desc");
    // Adds one slot for the search term and then each list size. For example, a search term plus
    // six lists of size 1 needs 7 slots.
    final int _argCount = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    for (Integer _item : isArchived) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize;
    for (Integer _item_1 : isMuted) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    for (Integer _item_2 : isGroup) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
    for (Integer _item_3 : isRead) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_3);
      }
      _argIndex = _argIndex + 1;
    }
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (Integer _item_4 : isPinned) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_4);
      }
      _argIndex = _argIndex + 1;
    }
    // The tag offset starts at 2 plus the five flag-list sizes, because slot 1 holds the search
    // term.
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    for (String _item_5 : tags) {
      if (_item_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_5);
      }
      _argIndex = _argIndex + 1;
    }
    return CoroutinesRoom.createFlow(db, false, new String[] {"threads",
        "conversations",
        "messages",
        "persons",
        "threadTags"}, new AllThreadsQuery(this, _statement));
  }

  /**
   * Passes the list to ThreadDeleteCallable in one write transaction, so its deletes commit
   * together.
   */
  @Override
  public Object deleteAll(final ArrayList list, final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ThreadDeleteCallable(this, list), $completion);
  }

  /**
   * Returns the thread ids grouped under a merged id, with ThreadIdListQuery turning the cursor
   * into the result.
   */
  @Override
  public Object findThreadIds(final long mergedId, Continuation $completion) {
    final String _sql = "SELECT threadId from conversations where mergedId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mergedId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new ThreadIdListQuery(this, _statement), $completion);
  }

  /**
   * This reuses the ThreadQuery mapper from findByKey, so both lookups build their result the same
   * way.
   */
  @Override
  public Object findById(final long threadId, final Continuation $completion) {
    // There is no limit here, so the mapper decides what happens when more than one row matches.
    final String _sql = "SELECT * FROM threads where threadId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new ThreadQuery(this, _statement), $completion);
  }

  /**
   * Delegates to PageDao's default insert and adds no database work of its own in this class.
   */
  @Override
  public Object insert(final ThreadEntity thread, final Continuation $completion) {
    return PageDao.super.insert(thread, $completion);
  }

  /**
   * Writes the muted flag for the list in one transaction through MutedThreadsUpdate.
   */
  @Override
  public Object updateMuted(final ArrayList list, final boolean muted,
      final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new MutedThreadsUpdate(this, list, muted), $completion);
  }

  /**
   * Passes the thread to ThreadUpdateCallable inside a write transaction.
   */
  @Override
  public Object update(final ThreadEntity thread, final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ThreadUpdateCallable(this, thread), $completion);
  }

  /**
   * Observes the summary row for a single merged id. It uses the same columns and the same mapper
   * as the filtered observers.
   */
  @Override
  public Flow observeSummary(final long mergedId) {
    // The mergedId filter runs before grouping, so the query yields at most one group. If that
    // merged id has no messages, or its largest timestamp is zero, the Flow emits an empty result.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        c.mergedId as 'threadId',\n"
            + "        (select displayName from threads where threadId=c.mergedId limit 1) as 'displayName',\n"
            + "        (select threadImageUri from threads where threadId=c.mergedId limit 1) as 'threadImageUri',\n"
            + "        (select groupConversation from threads where threadId=c.mergedId limit 1) as 'groupConversation',\n"
            + "        (select isRead from threads where threadId=c.mergedId limit 1) as 'isRead',\n"
            + "        (select isPinned from threads where threadId=c.mergedId limit 1) as 'isPinned',\n"
            + "        (select isMuted from threads where threadId=c.mergedId limit 1) as 'isMuted',\n"
            + "        (select isArchived from threads where threadId=c.mergedId limit 1) as 'isArchived',\n"
            + "        GROUP_CONCAT(DISTINCT t.packageName) as 'messagingServicesText',\n"
            + "        m.text as 'lastMessageText',\n"
            + "        p.name as 'lastMessageSender',\n"
            + "        GROUP_CONCAT(DISTINCT tt.label) as 'tagsText',\n"
            + "        m.timestamp as 'lastMessageTime'\n"
            + "        from conversations as c\n"
            + "        inner join threads as t on t.threadId==c.threadId\n"
            + "        inner join messages as m on m.threadId==c.threadId\n"
            + "        left join persons as p on p.personId=m.personId\n"
            + "        left join threadTags as tt on tt.threadId=mergedId\n"
            + "        where c.mergedId=?\n"
            + "        group by c.mergedId\n"
            + "        having max(m.timestamp)\n"
            + "        order by m.timestamp desc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mergedId);
    return CoroutinesRoom.createFlow(db, false, new String[] {"threads",
        "conversations",
        "messages",
        "persons",
        "threadTags"}, new AllThreadsQuery(this, _statement));
  }

  /**
   * Hands the list to ResetMergedIdUpdate inside one write transaction.
   */
  @Override
  public Object prune(final List list, Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new ResetMergedIdUpdate(this, list), $completion);
  }

  /**
   * Writes the pinned flag for the list in one transaction through PinnedThreadsUpdate.
   */
  @Override
  public Object updatePinned(final ArrayList list, final boolean pinned,
      final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new PinnedThreadsUpdate(this, list, pinned), $completion);
  }
}

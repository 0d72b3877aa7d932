/*
 * Implements ConversationDao on a Room database. Its rows fall into three groups: MergedEntity
 * (read into Conversation), ConversationEntity and TagEntity. Two link tables tie them together:
 * MergedXConversation (mId, cId) and TagXMergedConversation (tId, mId). Most writes go through
 * helper objects built once in the constructor, each wrapped in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw leaves no half-applied change. The
 * public one-shot reads bind their arguments into a pooled RoomSQLiteQuery, map the cursor row by
 * row, then close the cursor and release the query in finally blocks. Observable reads hand their
 * statement to a callable that CoroutinesRoom or the invalidation tracker re-runs whenever a
 * listed table changes. Reads that attach related rows collect parent ids into a LongSparseArray,
 * fill it with one batched IN query through a load method, and then build results from the rewound
 * cursor.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import tagresults.ConversationRef;
import app.ui2.JsonListParser;

import kotlinx.coroutines.flow.Flow;

import miravia.Conversation;
import miravia.ConversationAndTags;
import miravia.ConversationGroupItem;
import miravia.ConversationKey;

import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;
import app.conversation.model.TagLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond its final references: every method reads or writes through database and
 * the helpers, and no method keeps results between calls. Most blocking methods start with
 * assertNotSuspendingTransaction. addTag and the four load methods do not, and the Flow and
 * LiveData builders only prepare a query without running it.
 */
public final class ConversationDao2 implements ConversationDao {
  /**
   * The single database every method uses for transactions, cursor queries and change tracking;
   * the Flow and LiveData methods also hand it to CoroutinesRoom and to its invalidation tracker.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Inserter for tags, used only by insertTag.
   */
  public final TagInserter tagInsertAdapter;

  /**
   * TagLinkInserter, used only by insertTagLink.
   */
  public final TagLinkInserter tagXMergedConversationInsertAdapter;

  /**
   * Inserter for Conversation rows, used only by insertMerged.
   */
  public final MergedEntityInserter mergedEntityInsertAdapter;

  /**
   * Inserter for ConversationKey links, used only by insertMergedXConversation.
   */
  public final MergedLinkInserter mergedXConversationInsertAdapter;

  /**
   * Inserter for ConversationEntity rows, used only by insertConversation.
   */
  public final ConversationInserter conversationInsertAdapter;

  /**
   * TagDeleter, used only by deleteTag.
   */
  public final TagDeleter tagDeleteAdapter;

  /**
   * Holds the TagLinkDeleter; removeTagLink is its only user.
   */
  public final TagLinkDeleter tagUpdateAdapter;

  /**
   * Holds the MergedEntityDeleter that deleteMerged calls.
   */
  public final MergedEntityDeleter mergedEntityUpdateAdapter;

  /**
   * Holds the MergedLinkDeleter that removeMergedXConversation calls.
   */
  public final MergedLinkDeleter tagXMergedConversationUpdateAdapter;

  /**
   * Holds the TagUpdater that updateTag calls.
   */
  public final TagUpdater tagDeleteAdapterById;

  /**
   * Holds the MergedLinkByConversationDeleter statement. removeMergedLinksByConversation acquires
   * it, binds one id, runs it and releases it on each call.
   */
  public final MergedLinkByConversationDeleter tagUpdatePreparedStatement;

  /**
   * Holds the DismissTimeUpdater statement. updateDismissTime acquires it, binds three values,
   * runs it and releases it on each call.
   */
  public final DismissTimeUpdater mergedXConversationDeletePreparedStatement;

  /**
   * Builds every statement helper against the one database passed in, so all of them share its
   * connections and take part in the transactions the methods open. The fields are final and set
   * only here, so no method swaps a helper later.
   */
  public ConversationDao2(androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.tagInsertAdapter = new TagInserter(__db, 1);
    this.tagXMergedConversationInsertAdapter = new TagLinkInserter(__db);
    this.mergedEntityInsertAdapter = new MergedEntityInserter(__db);
    this.mergedXConversationInsertAdapter = new MergedLinkInserter(__db);
    this.conversationInsertAdapter = new ConversationInserter(__db);
    this.tagDeleteAdapter = new TagDeleter(__db);
    this.tagUpdateAdapter = new TagLinkDeleter(__db);
    this.mergedEntityUpdateAdapter = new MergedEntityDeleter(__db);
    this.tagXMergedConversationUpdateAdapter = new MergedLinkDeleter(__db);
    new ConversationDeleter(__db);
    this.tagDeleteAdapterById = new TagUpdater(__db);
    this.tagUpdatePreparedStatement = new MergedLinkByConversationDeleter(__db);
    this.mergedXConversationDeletePreparedStatement = new DismissTimeUpdater(__db);
  }

  /**
   * Inserts a merged row through mergedEntityInsertAdapter and returns the value insertAndReturnId
   * gives back. Only the insert sits inside the transaction. If it throws,
   * setTransactionSuccessful is skipped, the finally block ends the transaction with a rollback,
   * and the exception reaches the caller with nothing returned.
   */
  @Override
  public long insertMerged(final Conversation merged) {
    // Runs before beginTransaction, so a call made from inside a suspending Room transaction fails
    // at once, before this method opens any transaction of its own.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The id is held in a local so the transaction can be marked successful before the value is
      // returned; the finally block still runs after the return and commits.
      long _result = this.mergedEntityInsertAdapter.insertAndReturnId(merged);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran in this bracket; on any throw
      // it rolls the insert back.
      this.database.endTransaction();
    }
  }

  /**
   * Passes the tag to tagDeleteAdapterById.handle() inside the write bracket. Nothing is returned, and
   * a failure in e() skips p().
   */
  @Override
  public void updateTag(final Tag tag) {
    // Same guard-then-bracket order as the inserts. The TagUpdater held in tagDeleteAdapterById
    // does the work, so the row changed is chosen by that helper from the Tag passed in.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.tagDeleteAdapterById.handle(tag);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts one tag link through the TagLinkInserter and returns the id from insertAndReturnId.
   * Each call opens its own transaction, so repeated calls that link several tags commit each link
   * separately. A failure part-way leaves the earlier links in place.
   */
  @Override
  public long insertTagLink(final TagLink tagLink) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _result = this.tagXMergedConversationInsertAdapter.insertAndReturnId(tagLink);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts a tag through tagInsertAdapter in its own transaction and returns the inserter's id. A
   * Tag read back later by getTagById carries that row's id column in tagId, and its title and
   * icon come from the tagTitle and tagIcon columns.
   */
  @Override
  public long insertTag(final Tag tag) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // insertAndReturnId returns before the success mark; if it throws, the mark is skipped and
      // endTransaction undoes the write.
      long _result = this.tagInsertAdapter.insertAndReturnId(tag);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Passes the link to tagUpdateAdapter.handle() inside the write bracket. p() runs only if e()
   * returns.
   */
  @Override
  public void removeTagLink(final TagLink tagLink) {
    // Guard first, then the TagLinkDeleter inside the bracket; the link object passed in is what
    // the deleter works from, and this method hands nothing back to the caller.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.tagUpdateAdapter.handle(tagLink);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the MergedLinkByConversationDeleter statement with conversationId as its only argument.
   * The order is: acquire the statement, bind ?1, open a transaction, execute, mark success, end
   * the transaction, and finally release the statement. Release sits in the outer finally, so the
   * statement goes back to its helper even when beginTransaction or executeUpdateDelete throws.
   * Example: removeMergedLinksByConversation(42) binds 42 at position 1 and runs the statement
   * once.
   */
  @Override
  public void removeMergedLinksByConversation(final long conversationId) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the helper's statement, and the helper treats it as in use until the
    // matching release in the outer finally.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.tagUpdatePreparedStatement.acquire();
    int _argIndex = 1;
    // Binding happens outside the transaction; only the execution needs the write bracket.
    _stmt.bindLong(_argIndex, conversationId);
    try {
      this.database.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows it changed. The count is dropped, so
        // callers cannot tell zero matches from many.
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      // Runs after endTransaction, because the inner try/finally completes first.
      this.tagUpdatePreparedStatement.release(_stmt);
    }
  }

  /**
   * Inserts a ConversationKey and returns the inserter's id, in its own transaction like the other
   * single-row inserts. ConversationKey is the same type getMergedXConversation fills from a
   * MergedXConversation row (mergedId from mId, conversationId from cId).
   */
  @Override
  public long insertMergedXConversation(final ConversationKey link) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _result = this.mergedXConversationInsertAdapter.insertAndReturnId(link);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Passes the link to tagXMergedConversationUpdateAdapter.handle() inside the write bracket.
   */
  @Override
  public void removeMergedXConversation(final ConversationKey link) {
    // Guard and bracket as for the inserts; the MergedLinkDeleter removes the row the given key
    // identifies, and no count comes back to the caller.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.tagXMergedConversationUpdateAdapter.handle(link);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Binds id at ?1, profilePicUri at ?2 and displayName at ?3 of the DismissTimeUpdater statement
   * and runs it once inside a transaction. It uses the same acquire, bind, bracket and release
   * order as removeMergedLinksByConversation. The positions are fixed, so the statement's SQL has
   * to take the three values in this order. Example: updateDismissTime(7, null, "title") binds 7,
   * NULL and 'title'.
   */
  @Override
  public void updateDismissTime(final long id, final String profilePicUri, final String displayName) {
    this.database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.mergedXConversationDeletePreparedStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null URI is bound as SQL NULL instead of being skipped, so position 3 still holds
    // displayName and no argument shifts.
    if (profilePicUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profilePicUri);
    }
    _argIndex = 3;
    // Same null rule for displayName; with both strings null the statement still receives all
    // three arguments.
    if (displayName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, displayName);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      // Released after endTransaction, including when binding succeeded but the execution threw.
      this.mergedXConversationDeletePreparedStatement.release(_stmt);
    }
  }

  /**
   * Returns a Flow over every MergedEntity row, newest lastMessageTimestamp first. SQLite treats
   * NULL as smaller than any value, so rows without a timestamp come last in this descending
   * order. CoroutinesRoom re-runs the query whenever TagXMergedConversation, TagEntity or
   * MergedEntity changes, and the true flag runs each pass inside a transaction. Each pass is
   * mapped by ConversationsWithTagsListQuery, which receives this DAO and the statement.
   */
  @Override
  public Flow observeConversations() {
    final String _sql = "select * from MergedEntity order by lastMessageTimestamp desc";
    // The statement is acquired once, with zero arguments, and shared by every re-run of the Flow.
    // This method does not release it, so releasing is left to the callable it is handed to.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(this.database, true, new String[]{"TagXMergedConversation",
        "TagEntity",
        "MergedEntity"}, new ConversationsWithTagsListQuery(this,_statement));
  }

  /**
   * Flow of the MergedEntity row whose id equals mergedId, mapped by GroupedConversationsCall. It
   * re-runs on changes to the same three tables as observeConversations. The id is bound once, so
   * every re-run asks for the same row.
   */
  @Override
  public Flow observeConversationsOfMerged(final long mergedId) {
    final String _sql = "select * from MergedEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the Flow is built; the value stays fixed for the Flow's lifetime.
    _statement.bindLong(_argIndex, mergedId);
    return CoroutinesRoom.createFlow(this.database, true, new String[]{"TagXMergedConversation",
        "TagEntity",
        "MergedEntity"}, new GroupedConversationsCall(this,_statement));
  }

  /**
   * LiveData of archived rows only (isArchived = 1), newest first. The invalidation tracker
   * creates it over the three tables with the in-transaction flag set, and
   * ConversationsWithGroupsCall maps each pass. The query runs when the LiveData becomes active
   * and again after each change to a listed table.
   */
  @Override
  public androidx.lifecycle.LiveData getPagedMergedConversations(
      ) {
    final String _sql = "select * from MergedEntity where isArchived = 1 order by lastMessageTimestamp desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"TagXMergedConversation", "TagEntity", "MergedEntity"}, true, new ConversationsWithGroupsCall(this, _statement));
  }

  /**
   * Same SQL as observeConversations, delivered as LiveData and mapped by
   * ConversationListCopyQuery. Both views of the full list refresh on changes to the same three
   * tables.
   */
  @Override
  public androidx.lifecycle.LiveData getPagedConversations() {
    final String _sql = "select * from MergedEntity order by lastMessageTimestamp desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"TagXMergedConversation", "TagEntity", "MergedEntity"}, true, new ConversationListCopyQuery(this, _statement));
  }

  /**
   * Reads the TagEntity row whose id equals the argument, as a Flow mapped by
   * TagWithConversationsQuery. The table list also names TagXMergedConversation and MergedEntity,
   * so edits to links or merged rows re-run it even when the tag itself is unchanged.
   */
  @Override
  public Flow observeConversationById(final long conversationId) {
    final String _sql = "select * from TagEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    return CoroutinesRoom.createFlow(this.database, true, new String[]{"TagXMergedConversation",
        "MergedEntity",
        "TagEntity"}, new TagWithConversationsQuery(this,_statement));
  }

  /**
   * LiveData of unpinned, unarchived rows: pinnedTimestamp <= 0 and isArchived = 0, newest message
   * first. A row with pinnedTimestamp 0 also satisfies getPagedTagLinks's pinnedTimestamp >= 0, so
   * it can appear in both lists. A row with 5 appears only there, and one with -1 only here.
   */
  @Override
  public androidx.lifecycle.LiveData getPagedTags() {
    final String _sql = "select * from MergedEntity where pinnedTimestamp <= 0 and isArchived = 0 order by lastMessageTimestamp desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"TagXMergedConversation", "TagEntity", "MergedEntity"}, true, new ConversationsWithTagsQuery(this, _statement));
  }

  /**
   * LiveData of pinned, unarchived rows, ordered by pinnedTimestamp ascending so the earliest pin
   * comes first: values 10, 0, 3 come out as 0, 3, 10. Unlike its neighbours it passes false for
   * the in-transaction flag, so ConversationsListCall runs without a wrapping transaction.
   */
  @Override
  public androidx.lifecycle.LiveData getPagedTagLinks(
      ) {
    final String _sql = "select * from MergedEntity where pinnedTimestamp >= 0 and isArchived = 0 order by pinnedTimestamp asc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"TagXMergedConversation", "TagEntity", "MergedEntity"}, false, new ConversationsListCall(this, _statement));
  }

  /**
   * Flow of one MergedEntity row by id, mapped by ConversationByIdQuery. It watches
   * MergedXConversation and ConversationEntity instead of the tag tables. Adding or removing a
   * merged-to-conversation link, or editing a conversation, re-runs it; tag edits alone do not.
   */
  @Override
  public Flow observeTagsForMerged(final long id) {
    final String _sql = "select * from MergedEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(this.database, true, new String[]{"MergedXConversation",
        "ConversationEntity",
        "MergedEntity"}, new ConversationByIdQuery(this,_statement));
  }

  /**
   * Loads one MergedEntity row with its linked ConversationEntity rows, all in one transaction so
   * the parent row and the relation query see the same data. The steps are: read the parent ids,
   * rewind, let loadConversationsByMergedIds fill a list per id, then build the result from the
   * first row. Returns null when no row has that id; otherwise conversations is a list, possibly
   * empty.
   */
  @Override
  public ConversationAndTags getMergedWithConversations(final long mergedId) {
    final String _sql = "select * from MergedEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mergedId);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The true flag lets Room copy the result into memory when it does not fit in one cursor
      // window. The relation query issued before this cursor is walked again then cannot disturb
      // it.
      final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, true, null);
      try {
        // Indexes are looked up by column name, so the column order of select * does not matter. A
        // missing column makes getColumnIndexOrThrow throw instead of reading a wrong field.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
        final int _cursorIndexOfCustomProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
        final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfCustomDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
        final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfActiveConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
        final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
        final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
        final int _cursorIndexOfLastMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
        final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
        final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
        final int _cursorIndexOfIsMerged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
        final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
        final int _cursorIndexOfIsMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
        final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
        final int _cursorIndexOfPinnedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
        final int _cursorIndexOfNumConversations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
        final int _cursorIndexOfMessagingServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
        // Keyed by MergedEntity id; each value starts as an empty list that
        // loadConversationsByMergedIds appends to.
        final androidx.collection.LongSparseArray<ArrayList<ConversationEntity>> _mapTemp = new androidx.collection.LongSparseArray<ArrayList<ConversationEntity>>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          // A NULL id yields no key and is left out of the relation query.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
          }
          // containsKey keeps the first list if an id repeats, so appended entries are not lost to
          // a replacement list.
          if (_tmpKey != null && !_mapTemp.containsKey(_tmpKey)) {
            _mapTemp.put(_tmpKey, new ArrayList<ConversationEntity>());
          }
        }
        // Rewinds to before the first row after the key pass; the result step below reads from the
        // first row again.
        _cursor.moveToPosition(-1);
        // One batched query fills every list before any result object is built, so the lists are
        // complete when they are attached.
        this.loadConversationsByMergedIds(_mapTemp);
        final ConversationAndTags _result;
        // Only the first row becomes a result, and any further rows are ignored; an empty cursor
        // gives null.
        if (_cursor.moveToFirst()) {
          final Conversation _tmpConversation;
          // mergedEntity is null only when every one of the 21 columns is NULL; a single non-null
          // column is enough to build a Conversation.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfilePicURI) && _cursor.isNull(_cursorIndexOfCustomProfilePicURI) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCustomDisplayName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfActiveConversationId) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfLastMessageSender) && _cursor.isNull(_cursorIndexOfLastMessagingService) && _cursor.isNull(_cursorIndexOfLastMessageTimestamp) && _cursor.isNull(_cursorIndexOfUnreadNotificationCount) && _cursor.isNull(_cursorIndexOfIsMerged) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsMuted) && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfPinnedTimestamp) && _cursor.isNull(_cursorIndexOfNumConversations) && _cursor.isNull(_cursorIndexOfMessagingServices)) {
            _tmpConversation = null;
          } else {
            final String _tmpProfilePicURI;
            if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
              _tmpProfilePicURI = null;
            } else {
              _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
            }
            final String _tmpCustomProfilePicURI;
            if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
              _tmpCustomProfilePicURI = null;
            } else {
              _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpCustomDisplayName;
            if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
              _tmpCustomDisplayName = null;
            } else {
              _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
            }
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final String _tmpLastMessagingService;
            if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
              _tmpLastMessagingService = null;
            } else {
              _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
            }
            // A boxed Long, so a NULL timestamp stays null instead of turning into a number.
            final Long _tmpLastMessageTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
              _tmpLastMessageTimestamp = null;
            } else {
              _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            }
            final int _tmpUnreadNotificationCount;
            // Primitive fields are read without an isNull check. The flags below become true for
            // any non-zero value, so a stored 1 or 2 both read as true.
            _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
            final boolean _tmpIsGroup;
            _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
            final long _tmpSnoozeTime;
            _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
            final List<String> _tmpMessagingServices;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessagingServices)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessagingServices);
            }
            // messagingServices is stored as one text column and turned into a List by
            // JsonListParser.parseStringList; a NULL column hands null to the parser.
            _tmpMessagingServices = JsonListParser.parseStringList(_tmp);
            // The constructor takes eleven of the values. The other ten (id, phoneNumber,
            // activeConversationId, lastMessageSender, the four flags, pinnedTimestamp and
            // numConversations) are assigned to fields afterwards.
            _tmpConversation = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
            _tmpConversation.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpConversation.phoneNumber = null;
            } else {
              _tmpConversation.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmpConversation.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
            if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
              _tmpConversation.lastMessageSender = null;
            } else {
              _tmpConversation.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
            }
            final boolean _tmpIsMerged;
            _tmpIsMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
            _tmpConversation.isMerged = _tmpIsMerged;
            final boolean _tmpIsArchived;
            _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _tmpConversation.isArchived = _tmpIsArchived;
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            _tmpConversation.isDeleted = _tmpIsDeleted;
            final boolean _tmpIsMuted;
            _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
            _tmpConversation.isMuted = _tmpIsMuted;
            _tmpConversation.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
            _tmpConversation.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
          }
          final ArrayList<ConversationEntity> _tmpConversationsList;
          final Long _tmpKey_1;
          // The key is read again from the first row to find the list filled earlier.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          }
          // Every non-null id was put into the map during the first pass, so this lookup finds its
          // list. A NULL id gets a fresh empty list, so conversations is not left null.
          if (_tmpKey_1 != null) {
            _tmpConversationsList = _mapTemp.get(_tmpKey_1);
          } else {
            _tmpConversationsList = new ArrayList<ConversationEntity>();
          }
          _result = new ConversationAndTags();
          _result.mergedEntity = _tmpConversation;
          _result.conversations = _tmpConversationsList;
        } else {
          _result = null;
        }
        // Marked successful only after the result is built. If mapping throws, endTransaction
        // rolls back, which for this read-only work just ends the transaction.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Reads the ConversationEntity rows whose id equals the argument and pairs each with the
   * Conversation that loadMergedByConversationIds finds through MergedXConversation. Unlike
   * getMergedWithConversations it opens no explicit transaction. It returns one
   * ConversationGroupItem per row instead of only the first. An unknown id gives an empty list,
   * not null.
   */
  @Override
  public ArrayList<ConversationGroupItem> getTagsForMerged(final long id) {
    final String _sql = "select * from ConversationEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // true lets Room copy the rows into memory when they exceed one window, since the relation
    // query runs before this cursor is read a second time.
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, true, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      // Maps a conversation id to its merged row. Each key starts with a null value that the
      // loader replaces when a link exists.
      final androidx.collection.LongSparseArray<Conversation> _mapTemp = new androidx.collection.LongSparseArray<Conversation>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
        }
        if (_tmpKey != null) {
          // A plain put suffices here: with single values, a repeated id just stores null again.
          _mapTemp.put(_tmpKey, null);
        }
      }
      // Rewind after the key pass so the build loop below walks every row again from the start.
      _cursor.moveToPosition(-1);
      // Fills the map in one batched query; ids without a link keep their null value.
      this.loadMergedByConversationIds(_mapTemp);
      // Sized from the row count, since each row produces exactly one item.
      final ArrayList<ConversationGroupItem> _result = new ArrayList<ConversationGroupItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationEntity _tmpConversation;
        // conversationEntity is null only when all 24 columns are NULL. The item is still added,
        // with whatever merged value the map holds.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSelfDisplayName) && _cursor.isNull(_cursorIndexOfSelfId) && _cursor.isNull(_cursorIndexOfAlternateDisplayName) && _cursor.isNull(_cursorIndexOfNotificationGroup) && _cursor.isNull(_cursorIndexOfMuted) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfIdInService) && _cursor.isNull(_cursorIndexOfUsernameInService) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfMessagingService) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfProfilePicURI) && _cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfLastMessageTimestamp) && _cursor.isNull(_cursorIndexOfLastMessageSender) && _cursor.isNull(_cursorIndexOfLastMessageId) && _cursor.isNull(_cursorIndexOfHasRealContactId) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfUnreadNotificationCount) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfInfoVerified) && _cursor.isNull(_cursorIndexOfDismissTime)) {
          _tmpConversation = null;
        } else {
          final String _tmpContactId;
          if (_cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
          }
          final String _tmpMessagingService;
          if (_cursor.isNull(_cursorIndexOfMessagingService)) {
            _tmpMessagingService = null;
          } else {
            _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpProfilePicURI;
          if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
            _tmpProfilePicURI = null;
          } else {
            _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
          }
          final Long _tmpProfilePicUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
            _tmpProfilePicUpdatedTimestamp = null;
          } else {
            _tmpProfilePicUpdatedTimestamp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
          }
          final Long _tmpLastMessageTimestamp;
          if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
            _tmpLastMessageTimestamp = null;
          } else {
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
          }
          // hasRealContactId keeps three states: NULL stays null, 0 becomes false, and any other
          // integer such as 1 or 2 becomes true.
          final Boolean _tmpHasRealContactId;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
          }
          if (_tmp == null) {
            _tmpHasRealContactId = null;
          } else {
            _tmpHasRealContactId = _tmp != 0;
          }
          // isGroup follows the same three-state rule through its own Integer temporary.
          final Boolean _tmpIsGroup;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsGroup)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
          }
          if (_tmp_1 == null) {
            _tmpIsGroup = null;
          } else {
            _tmpIsGroup = _tmp_1 != 0;
          }
          // Eight values go through the constructor; conversationId and the remaining columns are
          // assigned as fields below.
          _tmpConversation = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
          // The id column fills conversationId; it is read as a primitive long without a null
          // check.
          _tmpConversation.conversationId = _cursor.getLong(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
            _tmpConversation.selfDisplayName = null;
          } else {
            _tmpConversation.selfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
          }
          if (_cursor.isNull(_cursorIndexOfSelfId)) {
            _tmpConversation.selfId = null;
          } else {
            _tmpConversation.selfId = _cursor.getString(_cursorIndexOfSelfId);
          }
          if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
            _tmpConversation.alternateDisplayName = null;
          } else {
            _tmpConversation.alternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
          }
          // notificationGroup, muted, unreadNotificationCount, snoozeTime, infoVerified and
          // dismissTime are read as primitives, so none of them is null on the entity.
          _tmpConversation.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
          final boolean _tmpMuted;
          _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
          _tmpConversation.muted = _tmpMuted;
          if (_cursor.isNull(_cursorIndexOfIdInService)) {
            _tmpConversation.idInService = null;
          } else {
            _tmpConversation.idInService = _cursor.getString(_cursorIndexOfIdInService);
          }
          if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
            _tmpConversation.usernameInService = null;
          } else {
            _tmpConversation.usernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
          }
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpConversation.phoneNumber = null;
          } else {
            _tmpConversation.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
            _tmpConversation.lastMessageSender = null;
          } else {
            _tmpConversation.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
          }
          if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
            _tmpConversation.lastMessageId = null;
          } else {
            _tmpConversation.lastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
          }
          _tmpConversation.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
          if (_cursor.isNull(_cursorIndexOfLastMessage)) {
            _tmpConversation.lastMessage = null;
          } else {
            _tmpConversation.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
          }
          _tmpConversation.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
          final boolean _tmpInfoVerified;
          _tmpInfoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
          _tmpConversation.infoVerified = _tmpInfoVerified;
          _tmpConversation.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
        }
        final Long _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        }
        final Conversation _tmpMergedList;
        // merged is null when the row's id is NULL or when no MergedXConversation row links that
        // id.
        if (_tmpKey_1 != null) {
          _tmpMergedList = _mapTemp.get(_tmpKey_1);
        } else {
          _tmpMergedList = null;
        }
        final ConversationGroupItem _item;
        _item = new ConversationGroupItem();
        _item.conversationEntity = _tmpConversation;
        _item.merged = _tmpMergedList;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ConversationEntity rows whose messagingService equals filter and whose idInService
   * is one of participants. The IN list gets one placeholder per element. Example: filter "svc"
   * with participants ["a", "b"] builds ...IN (?,?)) and binds 'svc' at 1, 'a' at 2 and 'b' at 3,
   * three arguments in all.
   */
  @Override
  public ArrayList<ConversationEntity> getConversationsByFilter(final String filter,
      final List<String> participants) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from ConversationEntity where (messagingService = ? and idInService IN (");
    // A null list still reserves one placeholder so the SQL stays well formed; that slot is bound
    // to NULL below.
    final int _inputSize = participants == null ? 1 : participants.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // One argument for filter plus one per participant; with a null list that is 1 + 1 = 2.
    final int _argCount = 1 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null filter is bound as NULL. In SQL, messagingService = NULL is never true, so the query
    // then returns no rows.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (participants == null) {
      // idInService IN (NULL) matches nothing either, so a null participants list also yields an
      // empty list.
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : participants) {
        // A null element takes its own slot as NULL. It matches no row but keeps later elements at
        // their positions.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.database.assertNotSuspendingTransaction();
    // No copy is requested, since no other query runs while this cursor is read.
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      // Every row becomes an entity with no all-NULL check, and no row is skipped.
      final ArrayList<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationEntity _item_1;
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final Long _tmpProfilePicUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
          _tmpProfilePicUpdatedTimestamp = null;
        } else {
          _tmpProfilePicUpdatedTimestamp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final Boolean _tmpHasRealContactId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
        }
        if (_tmp == null) {
          _tmpHasRealContactId = null;
        } else {
          _tmpHasRealContactId = _tmp != 0;
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        _item_1 = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
        _item_1.conversationId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
          _item_1.selfDisplayName = null;
        } else {
          _item_1.selfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _item_1.selfId = null;
        } else {
          _item_1.selfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
          _item_1.alternateDisplayName = null;
        } else {
          _item_1.alternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
        }
        _item_1.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
        final boolean _tmpMuted;
        _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
        _item_1.muted = _tmpMuted;
        final String _tmpIdInService;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _tmpIdInService = null;
        } else {
          _tmpIdInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        _item_1.idInService = _tmpIdInService;
        final String _tmpUsernameInService;
        if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
          _tmpUsernameInService = null;
        } else {
          _tmpUsernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
        }
        _item_1.usernameInService = _tmpUsernameInService;
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item_1.phoneNumber = _tmpPhoneNumber;
        final String _tmpLastMessageSender;
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _tmpLastMessageSender = null;
        } else {
          _tmpLastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        _item_1.lastMessageSender = _tmpLastMessageSender;
        final Long _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
        }
        _item_1.lastMessageId = _tmpLastMessageId;
        _item_1.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        _item_1.lastMessage = _tmpLastMessage;
        _item_1.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final boolean _tmpInfoVerified;
        _tmpInfoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
        _item_1.infoVerified = _tmpInfoVerified;
        _item_1.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts a ConversationEntity in its own transaction and returns the inserter's id. A throw
   * skips the success mark, so nothing is written.
   */
  @Override
  public long insertConversation(final ConversationEntity conversation) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _result = this.conversationInsertAdapter.insertAndReturnId(conversation);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Passes the tag to tagDeleteAdapter.handle() inside the write bracket.
   */
  @Override
  public void deleteTag(final Tag tag) {
    // Guard first, then the TagDeleter inside the bracket. A throw from handle rolls the
    // transaction back and propagates to the caller.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.tagDeleteAdapter.handle(tag);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Passes the merged row to mergedEntityUpdateAdapter.handle() inside the write bracket.
   */
  @Override
  public void deleteMerged(final Conversation merged) {
    // Same bracket for the merged row. This method does not touch link rows that name the merged
    // id; any such rows are left to the caller.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.mergedEntityUpdateAdapter.handle(merged);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Same two-pass, single-transaction shape as getMergedWithConversations, but the relation is
   * tags. The argument is matched against MergedEntity.id, and loadTagsByMergedIds fills a Tag
   * list for it through TagXMergedConversation. Returns null when no row matches; otherwise tags
   * is a list, possibly empty.
   */
  @Override
  public ConversationWithMessages getTagDetails(final long tagId) {
    final String _sql = "select * from MergedEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument fills the MergedEntity id placeholder.
    _statement.bindLong(_argIndex, tagId);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Copying is allowed because the tag query runs on the same connection before this cursor is
      // read again.
      final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, true, null);
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
        final int _cursorIndexOfCustomProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
        final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfCustomDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
        final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfActiveConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
        final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
        final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
        final int _cursorIndexOfLastMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
        final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
        final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
        final int _cursorIndexOfIsMerged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
        final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
        final int _cursorIndexOfIsMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
        final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
        final int _cursorIndexOfPinnedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
        final int _cursorIndexOfNumConversations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
        final int _cursorIndexOfMessagingServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
        // Tag lists keyed by merged id, filled by loadTagsByMergedIds.
        final androidx.collection.LongSparseArray<ArrayList<Tag>> _mapTemp = new androidx.collection.LongSparseArray<ArrayList<Tag>>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
          }
          // A repeated id keeps its first list.
          if (_tmpKey != null && !_mapTemp.containsKey(_tmpKey)) {
            _mapTemp.put(_tmpKey, new ArrayList<Tag>());
          }
        }
        // Rewind after the key pass so moveToFirst below reads the same first row.
        _cursor.moveToPosition(-1);
        // All tags for the collected ids arrive in one batched query.
        this.loadTagsByMergedIds(_mapTemp);
        final ConversationWithMessages _result;
        if (_cursor.moveToFirst()) {
          final Conversation _tmpConversation;
          // mergedEntity is null only if every column of the first row is NULL; tags are attached
          // either way.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfilePicURI) && _cursor.isNull(_cursorIndexOfCustomProfilePicURI) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCustomDisplayName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfActiveConversationId) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfLastMessageSender) && _cursor.isNull(_cursorIndexOfLastMessagingService) && _cursor.isNull(_cursorIndexOfLastMessageTimestamp) && _cursor.isNull(_cursorIndexOfUnreadNotificationCount) && _cursor.isNull(_cursorIndexOfIsMerged) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsMuted) && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfPinnedTimestamp) && _cursor.isNull(_cursorIndexOfNumConversations) && _cursor.isNull(_cursorIndexOfMessagingServices)) {
            _tmpConversation = null;
          } else {
            final String _tmpProfilePicURI;
            if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
              _tmpProfilePicURI = null;
            } else {
              _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
            }
            final String _tmpCustomProfilePicURI;
            if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
              _tmpCustomProfilePicURI = null;
            } else {
              _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpCustomDisplayName;
            if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
              _tmpCustomDisplayName = null;
            } else {
              _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
            }
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final String _tmpLastMessagingService;
            if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
              _tmpLastMessagingService = null;
            } else {
              _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
            }
            final Long _tmpLastMessageTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
              _tmpLastMessageTimestamp = null;
            } else {
              _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            }
            final int _tmpUnreadNotificationCount;
            _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
            final boolean _tmpIsGroup;
            _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
            final long _tmpSnoozeTime;
            _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
            final List<String> _tmpMessagingServices;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessagingServices)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessagingServices);
            }
            // Same text-to-list step as the other MergedEntity mappers; a NULL column passes null
            // to the parser.
            _tmpMessagingServices = JsonListParser.parseStringList(_tmp);
            _tmpConversation = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
            _tmpConversation.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpConversation.phoneNumber = null;
            } else {
              _tmpConversation.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmpConversation.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
            if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
              _tmpConversation.lastMessageSender = null;
            } else {
              _tmpConversation.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
            }
            final boolean _tmpIsMerged;
            _tmpIsMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
            _tmpConversation.isMerged = _tmpIsMerged;
            final boolean _tmpIsArchived;
            _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _tmpConversation.isArchived = _tmpIsArchived;
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            _tmpConversation.isDeleted = _tmpIsDeleted;
            final boolean _tmpIsMuted;
            _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
            _tmpConversation.isMuted = _tmpIsMuted;
            _tmpConversation.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
            _tmpConversation.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
          }
          final ArrayList<Tag> _tmpTagList;
          final Long _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          }
          // A non-null id was added in the first pass, so its list is found; a NULL id gets a new
          // empty list.
          if (_tmpKey_1 != null) {
            _tmpTagList = _mapTemp.get(_tmpKey_1);
          } else {
            _tmpTagList = new ArrayList<Tag>();
          }
          _result = new ConversationWithMessages();
          _result.mergedEntity = _tmpConversation;
          _result.tags = _tmpTagList;
        } else {
          _result = null;
        }
        // Marked successful after the result is complete; the cursor and query are released before
        // the transaction ends.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Flow form of the getPagedTags query: unpinned (pinnedTimestamp <= 0), unarchived rows, newest
   * first. It is mapped by ConversationListQuery and re-run on changes to the two tag tables and
   * MergedEntity.
   */
  @Override
  public Flow observeTags() {
    final String _sql = "select * from MergedEntity where pinnedTimestamp <= 0 and isArchived = 0 order by lastMessageTimestamp desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(this.database, true, new String[]{"TagXMergedConversation",
        "TagEntity",
        "MergedEntity"}, new ConversationListQuery(this,_statement));
  }

  /**
   * LiveData of every TagEntity row, mapped by TagListQuery. Only TagEntity is watched and the
   * in-transaction flag is false, so link changes do not refresh it.
   */
  @Override
  public androidx.lifecycle.LiveData getPagedMergedLinks(
      ) {
    final String _sql = "select * from TagEntity";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"TagEntity"}, false, new TagListQuery(this, _statement));
  }

  /**
   * Flow counterpart of getPagedMergedLinks: all TagEntity rows, mapped by TagListAltQuery and
   * re-run only when TagEntity changes.
   */
  @Override
  public Flow observeMergedConversations() {
    final String _sql = "select * from TagEntity";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"TagEntity"}, new TagListAltQuery(this,_statement));
  }

  /**
   * Reads every tag. The query has no ORDER BY, so it does not define the list order.
   */
  @Override
  public ArrayList<Tag> getAllTags() {
    final String _sql = "select * from TagEntity";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tagTitle");
      final int _cursorIndexOfTagIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tagIcon");
      // Capacity comes from the row count; an empty table gives an empty list, not null.
      final ArrayList<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        final String _tmpTagTitle;
        if (_cursor.isNull(_cursorIndexOfTagTitle)) {
          _tmpTagTitle = null;
        } else {
          _tmpTagTitle = _cursor.getString(_cursorIndexOfTagTitle);
        }
        final String _tmpTagIcon;
        if (_cursor.isNull(_cursorIndexOfTagIcon)) {
          _tmpTagIcon = null;
        } else {
          _tmpTagIcon = _cursor.getString(_cursorIndexOfTagIcon);
        }
        // Title and icon go through the constructor; the id column is then stored in tagId.
        _item = new Tag(_tmpTagTitle, _tmpTagIcon);
        _item.tagId = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single tag by id. Returns null when no row matches; if several do, only the first is read.
   */
  @Override
  public Tag getTagById(final long id) {
    final String _sql = "select * from TagEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tagTitle");
      final int _cursorIndexOfTagIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tagIcon");
      final Tag _result;
      // moveToFirst is false on an empty result, which leads to the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpTagTitle;
        if (_cursor.isNull(_cursorIndexOfTagTitle)) {
          _tmpTagTitle = null;
        } else {
          _tmpTagTitle = _cursor.getString(_cursorIndexOfTagTitle);
        }
        final String _tmpTagIcon;
        if (_cursor.isNull(_cursorIndexOfTagIcon)) {
          _tmpTagIcon = null;
        } else {
          _tmpTagIcon = _cursor.getString(_cursorIndexOfTagIcon);
        }
        _result = new Tag(_tmpTagTitle, _tmpTagIcon);
        _result.tagId = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one ConversationEntity by id with limit 1 and returns null when none matches. Unlike
   * getTagsForMerged there is no all-NULL check, so a matched row always yields an entity.
   */
  @Override
  public ConversationEntity getConversationById(final long conversationId) {
    final String _sql = "select * from ConversationEntity where (id = ?) limit 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      final ConversationEntity _result;
      // An empty cursor skips the mapping and returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final Long _tmpProfilePicUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
          _tmpProfilePicUpdatedTimestamp = null;
        } else {
          _tmpProfilePicUpdatedTimestamp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final Boolean _tmpHasRealContactId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
        }
        if (_tmp == null) {
          _tmpHasRealContactId = null;
        } else {
          _tmpHasRealContactId = _tmp != 0;
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        // Constructor values first, then conversationId from the id column, then the remaining
        // fields.
        _result = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
        _result.conversationId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
          _result.selfDisplayName = null;
        } else {
          _result.selfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _result.selfId = null;
        } else {
          _result.selfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
          _result.alternateDisplayName = null;
        } else {
          _result.alternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
        }
        _result.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
        final boolean _tmpMuted;
        _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
        _result.muted = _tmpMuted;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _result.idInService = null;
        } else {
          _result.idInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
          _result.usernameInService = null;
        } else {
          _result.usernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _result.lastMessageSender = null;
        } else {
          _result.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _result.lastMessageId = null;
        } else {
          _result.lastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
        }
        _result.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _result.lastMessage = null;
        } else {
          _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        _result.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final boolean _tmpInfoVerified;
        _tmpInfoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
        _result.infoVerified = _tmpInfoVerified;
        _result.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow observeMergedById(final long id) {
    final String _sql = "select * from MergedEntity where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(this.database, true, new String[]{"TagXMergedConversation",
        "TagEntity",
        "MergedEntity"}, new SingleConversationQuery(this,_statement));
  }

  /**
   * Finds one ConversationEntity where displayName, selfDisplayName and messagingService equal the
   * three arguments in that order; the second argument, named selfId, is bound to the
   * selfDisplayName placeholder. Any null argument is bound as NULL, and column = NULL is never
   * true, so a null argument makes the method return null.
   */
  @Override
  public ConversationEntity getConversationByIdentity(final String displayName,
      final String selfId, final String messagingService) {
    // limit 1 keeps at most one row; if several match, the query does not fix which one comes
    // back.
    final String _sql = "select * from ConversationEntity where (displayName = ? and selfDisplayName = ? and messagingService = ?) limit 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    _argIndex = 2;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex = 3;
    if (messagingService == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messagingService);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      final ConversationEntity _result;
      // No row means no match for all three values at once; the method then returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final Long _tmpProfilePicUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
          _tmpProfilePicUpdatedTimestamp = null;
        } else {
          _tmpProfilePicUpdatedTimestamp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final Boolean _tmpHasRealContactId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
        }
        if (_tmp == null) {
          _tmpHasRealContactId = null;
        } else {
          _tmpHasRealContactId = _tmp != 0;
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        _result = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
        _result.conversationId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
          _result.selfDisplayName = null;
        } else {
          _result.selfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _result.selfId = null;
        } else {
          _result.selfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
          _result.alternateDisplayName = null;
        } else {
          _result.alternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
        }
        _result.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
        final boolean _tmpMuted;
        _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
        _result.muted = _tmpMuted;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _result.idInService = null;
        } else {
          _result.idInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
          _result.usernameInService = null;
        } else {
          _result.usernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _result.lastMessageSender = null;
        } else {
          _result.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _result.lastMessageId = null;
        } else {
          _result.lastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
        }
        _result.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _result.lastMessage = null;
        } else {
          _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        _result.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final boolean _tmpInfoVerified;
        _tmpInfoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
        _result.infoVerified = _tmpInfoVerified;
        _result.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one ConversationEntity by displayName and messagingService, the first and second
   * placeholders; the idInService column plays no part in this query. A null argument makes its
   * comparison false, so the result is then null.
   */
  @Override
  public ConversationEntity getConversationByIdInService(final String displayName,
      final String messagingService) {
    final String _sql = "select * from ConversationEntity where (displayName = ? and messagingService = ?) limit 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    _argIndex = 2;
    if (messagingService == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messagingService);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      final ConversationEntity _result;
      // Only the first matching row is mapped; limit 1 means there is no second.
      if (_cursor.moveToFirst()) {
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final Long _tmpProfilePicUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
          _tmpProfilePicUpdatedTimestamp = null;
        } else {
          _tmpProfilePicUpdatedTimestamp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final Boolean _tmpHasRealContactId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
        }
        if (_tmp == null) {
          _tmpHasRealContactId = null;
        } else {
          _tmpHasRealContactId = _tmp != 0;
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        _result = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
        _result.conversationId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
          _result.selfDisplayName = null;
        } else {
          _result.selfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _result.selfId = null;
        } else {
          _result.selfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
          _result.alternateDisplayName = null;
        } else {
          _result.alternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
        }
        _result.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
        final boolean _tmpMuted;
        _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
        _result.muted = _tmpMuted;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _result.idInService = null;
        } else {
          _result.idInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
          _result.usernameInService = null;
        } else {
          _result.usernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _result.lastMessageSender = null;
        } else {
          _result.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _result.lastMessageId = null;
        } else {
          _result.lastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
        }
        _result.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _result.lastMessage = null;
        } else {
          _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        _result.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final boolean _tmpInfoVerified;
        _tmpInfoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
        _result.infoVerified = _tmpInfoVerified;
        _result.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one ConversationEntity whose idInService and messagingService equal the arguments.
   * Returns null when either argument is null or nothing matches.
   */
  @Override
  public ConversationEntity getConversationByServiceId(final String idInService,
      final String messagingService) {
    final String _sql = "select * from ConversationEntity where (idInService = ? and messagingService = ?) limit 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idInService == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idInService);
    }
    _argIndex = 2;
    if (messagingService == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messagingService);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfDisplayName");
      final int _cursorIndexOfSelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfAlternateDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDisplayName");
      final int _cursorIndexOfNotificationGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGroup");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfIdInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idInService");
      final int _cursorIndexOfUsernameInService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usernameInService");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingService");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfProfilePicUpdatedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUpdatedTimestamp");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfHasRealContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasRealContactId");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfInfoVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "infoVerified");
      final int _cursorIndexOfDismissTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dismissTime");
      final ConversationEntity _result;
      // Same mapping as the other single-entity lookups, reading columns by the indexes resolved
      // above.
      if (_cursor.moveToFirst()) {
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpMessagingService;
        if (_cursor.isNull(_cursorIndexOfMessagingService)) {
          _tmpMessagingService = null;
        } else {
          _tmpMessagingService = _cursor.getString(_cursorIndexOfMessagingService);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final Long _tmpProfilePicUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
          _tmpProfilePicUpdatedTimestamp = null;
        } else {
          _tmpProfilePicUpdatedTimestamp = _cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final Boolean _tmpHasRealContactId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRealContactId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRealContactId);
        }
        if (_tmp == null) {
          _tmpHasRealContactId = null;
        } else {
          _tmpHasRealContactId = _tmp != 0;
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        _result = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
        _result.conversationId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSelfDisplayName)) {
          _result.selfDisplayName = null;
        } else {
          _result.selfDisplayName = _cursor.getString(_cursorIndexOfSelfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _result.selfId = null;
        } else {
          _result.selfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
          _result.alternateDisplayName = null;
        } else {
          _result.alternateDisplayName = _cursor.getString(_cursorIndexOfAlternateDisplayName);
        }
        _result.notificationGroup = _cursor.getLong(_cursorIndexOfNotificationGroup);
        final boolean _tmpMuted;
        _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
        _result.muted = _tmpMuted;
        if (_cursor.isNull(_cursorIndexOfIdInService)) {
          _result.idInService = null;
        } else {
          _result.idInService = _cursor.getString(_cursorIndexOfIdInService);
        }
        if (_cursor.isNull(_cursorIndexOfUsernameInService)) {
          _result.usernameInService = null;
        } else {
          _result.usernameInService = _cursor.getString(_cursorIndexOfUsernameInService);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _result.lastMessageSender = null;
        } else {
          _result.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _result.lastMessageId = null;
        } else {
          _result.lastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
        }
        _result.unreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _result.lastMessage = null;
        } else {
          _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        _result.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final boolean _tmpInfoVerified;
        _tmpInfoVerified = _cursor.getInt(_cursorIndexOfInfoVerified) != 0;
        _result.infoVerified = _tmpInfoVerified;
        _result.dismissTime = _cursor.getLong(_cursorIndexOfDismissTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches the MergedEntity rows whose displayName or customDisplayName matches param under SQL
   * LIKE. The same string fills both placeholders, so the caller supplies any wildcards: "%an%"
   * matches a displayName of "Plan" or a customDisplayName of "banner". SQLite's LIKE ignores case
   * for ASCII letters by default, so "%AN%" finds the same rows. A null param binds NULL to both
   * slots and returns an empty list.
   */
  @Override
  public ArrayList<Conversation> getConversationsByContact(final String param) {
    final String _sql = "SELECT * FROM MergedEntity WHERE (displayName LIKE ? OR customDisplayName LIKE ?)";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (param == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, param);
    }
    _argIndex = 2;
    // param is bound a second time for customDisplayName; both slots get the same value, or both
    // get NULL.
    if (param == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, param);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfCustomProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfCustomDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfActiveConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfIsMerged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfPinnedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
      final int _cursorIndexOfNumConversations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
      final int _cursorIndexOfMessagingServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
      // Each row maps to a Conversation with no all-NULL check; the query defines no order for the
      // results.
      final ArrayList<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item;
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final String _tmpCustomProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
          _tmpCustomProfilePicURI = null;
        } else {
          _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpCustomDisplayName;
        if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
          _tmpCustomDisplayName = null;
        } else {
          _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
        }
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final String _tmpLastMessagingService;
        if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
          _tmpLastMessagingService = null;
        } else {
          _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final int _tmpUnreadNotificationCount;
        _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        final boolean _tmpIsGroup;
        _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
        final long _tmpSnoozeTime;
        _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final List<String> _tmpMessagingServices;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessagingServices)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessagingServices);
        }
        _tmpMessagingServices = JsonListParser.parseStringList(_tmp);
        _item = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _item.lastMessageSender = null;
        } else {
          _item.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        final boolean _tmpIsMerged;
        _tmpIsMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
        _item.isMerged = _tmpIsMerged;
        final boolean _tmpIsArchived;
        _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
        _item.isArchived = _tmpIsArchived;
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        _item.isDeleted = _tmpIsDeleted;
        final boolean _tmpIsMuted;
        _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
        _item.isMuted = _tmpIsMuted;
        _item.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
        _item.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most 20 MergedEntity rows, newest lastMessageTimestamp first, with NULL timestamps
   * last. With 25 rows in the table, the 5 oldest are left out.
   */
  @Override
  public ArrayList<Conversation> getAllConversations() {
    final String _sql = "SELECT * FROM MergedEntity ORDER BY lastMessageTimestamp DESC LIMIT 20";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfCustomProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfCustomDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfActiveConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfIsMerged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfPinnedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
      final int _cursorIndexOfNumConversations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
      final int _cursorIndexOfMessagingServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
      // Sized from the row count, which the LIMIT caps at 20.
      final ArrayList<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item;
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final String _tmpCustomProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
          _tmpCustomProfilePicURI = null;
        } else {
          _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpCustomDisplayName;
        if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
          _tmpCustomDisplayName = null;
        } else {
          _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
        }
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final String _tmpLastMessagingService;
        if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
          _tmpLastMessagingService = null;
        } else {
          _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final int _tmpUnreadNotificationCount;
        _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        final boolean _tmpIsGroup;
        _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
        final long _tmpSnoozeTime;
        _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final List<String> _tmpMessagingServices;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessagingServices)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessagingServices);
        }
        _tmpMessagingServices = JsonListParser.parseStringList(_tmp);
        _item = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _item.lastMessageSender = null;
        } else {
          _item.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        final boolean _tmpIsMerged;
        _tmpIsMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
        _item.isMerged = _tmpIsMerged;
        final boolean _tmpIsArchived;
        _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
        _item.isArchived = _tmpIsArchived;
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        _item.isDeleted = _tmpIsDeleted;
        final boolean _tmpIsMuted;
        _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
        _item.isMuted = _tmpIsMuted;
        _item.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
        _item.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the MergedXConversation row for a conversation id: mId goes to mergedId and cId to
   * conversationId. Returns null when no link exists. If several links share the cId, only the
   * first row returned is used, and the query sets no order.
   */
  @Override
  public ConversationKey getMergedXConversation(final long cId) {
    final String _sql = "select * from MergedXConversation where cId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfMergedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
      final ConversationKey _result;
      if (_cursor.moveToFirst()) {
        _result = new ConversationKey();
        _result.mergedId = _cursor.getLong(_cursorIndexOfMergedId);
        _result.conversationId = _cursor.getLong(_cursorIndexOfConversationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one MergedEntity by id without relations, limit 1, and returns null when absent. Unlike
   * the relation readers it builds the Conversation without an all-NULL check.
   */
  @Override
  public Conversation getMergedConversation(final long id) {
    final String _sql = "select * from MergedEntity where (id = ?) limit 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicURI");
      final int _cursorIndexOfCustomProfilePicURI = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customProfilePicURI");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfCustomDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customDisplayName");
      final int _cursorIndexOfPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfActiveConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeConversationId");
      final int _cursorIndexOfLastMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSender");
      final int _cursorIndexOfLastMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagingService");
      final int _cursorIndexOfLastMessageTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfUnreadNotificationCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationCount");
      final int _cursorIndexOfIsMerged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMerged");
      final int _cursorIndexOfIsGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfSnoozeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeTime");
      final int _cursorIndexOfPinnedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedTimestamp");
      final int _cursorIndexOfNumConversations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "numConversations");
      final int _cursorIndexOfMessagingServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messagingServices");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        final String _tmpProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfProfilePicURI)) {
          _tmpProfilePicURI = null;
        } else {
          _tmpProfilePicURI = _cursor.getString(_cursorIndexOfProfilePicURI);
        }
        final String _tmpCustomProfilePicURI;
        if (_cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
          _tmpCustomProfilePicURI = null;
        } else {
          _tmpCustomProfilePicURI = _cursor.getString(_cursorIndexOfCustomProfilePicURI);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpCustomDisplayName;
        if (_cursor.isNull(_cursorIndexOfCustomDisplayName)) {
          _tmpCustomDisplayName = null;
        } else {
          _tmpCustomDisplayName = _cursor.getString(_cursorIndexOfCustomDisplayName);
        }
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final String _tmpLastMessagingService;
        if (_cursor.isNull(_cursorIndexOfLastMessagingService)) {
          _tmpLastMessagingService = null;
        } else {
          _tmpLastMessagingService = _cursor.getString(_cursorIndexOfLastMessagingService);
        }
        final Long _tmpLastMessageTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
          _tmpLastMessageTimestamp = null;
        } else {
          _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        }
        final int _tmpUnreadNotificationCount;
        _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
        final boolean _tmpIsGroup;
        _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
        final long _tmpSnoozeTime;
        _tmpSnoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
        final List<String> _tmpMessagingServices;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessagingServices)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessagingServices);
        }
        _tmpMessagingServices = JsonListParser.parseStringList(_tmp);
        _result = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.activeConversationId = _cursor.getLong(_cursorIndexOfActiveConversationId);
        if (_cursor.isNull(_cursorIndexOfLastMessageSender)) {
          _result.lastMessageSender = null;
        } else {
          _result.lastMessageSender = _cursor.getString(_cursorIndexOfLastMessageSender);
        }
        // Flags are assigned straight from the getInt != 0 test, so any non-zero value reads as
        // true.
        _result.isMerged = _cursor.getInt(_cursorIndexOfIsMerged) != 0;
        _result.isArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
        _result.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        _result.isMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
        _result.pinnedTimestamp = _cursor.getLong(_cursorIndexOfPinnedTimestamp);
        _result.numConversations = _cursor.getInt(_cursorIndexOfNumConversations);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default addTag inside one transaction, so whatever that default method
   * writes commits or rolls back together. Its result is returned after the transaction is marked
   * successful; a throw skips the mark and ends in a rollback.
   */
  @Override
  public ConversationRef addTag(final String tagTitle, final String tagIcon) {
    this.database.beginTransaction();
    try {
      ConversationRef _result = ConversationDao.super.addTag(tagTitle, tagIcon);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Flow of ConversationEntity rows with unreadNotificationCount > 0 whose messagingService equals
   * the argument, newest first, mapped by ConversationParticipantsListCall. The argument, named
   * contactId, fills the messagingService placeholder. Only ConversationEntity is watched, and the
   * in-transaction flag is false.
   */
  @Override
  public Flow observeConversationsForContact(final String contactId) {
    final String _sql = "select * from ConversationEntity where (unreadNotificationCount > 0 and messagingService = ?) order by lastMessageTimestamp desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, contactId);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"ConversationEntity"}, new ConversationParticipantsListCall(this,_statement));
  }

  /**
   * Fills each list in map with the ConversationEntity rows linked to that merged id through
   * MergedXConversation. The select puts the 24 ConversationEntity columns at positions 0 to 23
   * and the junction's mId at 24, which the loop uses to find the target list. Example: keys 5 and
   * 9 build IN (?,?) and bind 5 then 9; a row whose column 24 is 9 is appended to the list for 9.
   * The caller's lists grow in place.
   */
  public final void loadConversationsByMergedIds(
      final androidx.collection.LongSparseArray<ArrayList<ConversationEntity>> map) {
    // An empty map returns at once, so no query with an empty IN list is built.
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in smaller batches
    if (map.size() > 999) {
      // true tells RelationUtil the values are lists. It splits the map into smaller pieces and
      // passes each to ConversationRelationFetcher, which was built with this DAO.
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(map, true, new ConversationRelationFetcher(this));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `ConversationEntity`.`id` AS `id`,`ConversationEntity`.`selfDisplayName` AS `selfDisplayName`,`ConversationEntity`.`selfId` AS `selfId`,`ConversationEntity`.`alternateDisplayName` AS `alternateDisplayName`,`ConversationEntity`.`notificationGroup` AS `notificationGroup`,`ConversationEntity`.`muted` AS `muted`,`ConversationEntity`.`contactId` AS `contactId`,`ConversationEntity`.`idInService` AS `idInService`,`ConversationEntity`.`usernameInService` AS `usernameInService`,`ConversationEntity`.`phoneNumber` AS `phoneNumber`,`ConversationEntity`.`messagingService` AS `messagingService`,`ConversationEntity`.`displayName` AS `displayName`,`ConversationEntity`.`profilePicURI` AS `profilePicURI`,`ConversationEntity`.`profilePicUpdatedTimestamp` AS `profilePicUpdatedTimestamp`,`ConversationEntity`.`lastMessageTimestamp` AS `lastMessageTimestamp`,`ConversationEntity`.`lastMessageSender` AS `lastMessageSender`,`ConversationEntity`.`lastMessageId` AS `lastMessageId`,`ConversationEntity`.`hasRealContactId` AS `hasRealContactId`,`ConversationEntity`.`isGroup` AS `isGroup`,`ConversationEntity`.`unreadNotificationCount` AS `unreadNotificationCount`,`ConversationEntity`.`lastMessage` AS `lastMessage`,`ConversationEntity`.`snoozeTime` AS `snoozeTime`,`ConversationEntity`.`infoVerified` AS `infoVerified`,`ConversationEntity`.`dismissTime` AS `dismissTime`,_junction.`mId` FROM `MergedXConversation` AS _junction INNER JOIN `ConversationEntity` ON (_junction.`cId` = `ConversationEntity`.`id`) WHERE _junction.`mId` IN (");
    final int _inputSize = map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, matching the placeholders appended above.
    final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // keyAt walks keys in the map's own order, so the key at index i fills placeholder i + 1.
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
    try {
      // 24 is the position of _junction.mId, right after the 24 entity columns at 0 to 23; adding
      // or moving a column in the select shifts it.
      final int _itemKeyIndex = 24;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ConversationEntity> _tmpRelation = map.get(_tmpKey);
        // The IN filter limits rows to keys in the map, so this null check only guards the lookup.
        if (_tmpRelation != null) {
          // The converter reads the entity columns by fixed position, which is why the select
          // lists them in that order.
          _tmpRelation.add(__entityCursorConverter_appStateComposedataConversationEntity(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in map with the MergedEntity rows linked to a tag id through
   * TagXMergedConversation: the junction's tId is matched against the keys, and mId is joined to
   * MergedEntity.id. The 21 MergedEntity columns take positions 0 to 20, and tId sits at 21.
   */
  public final void loadMergedByTagIds(final androidx.collection.LongSparseArray<ArrayList<Conversation>> map) {
    // Empty map: nothing to fetch, and no empty IN list is built.
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in smaller batches
    if (map.size() > 999) {
      // Values are lists again, so the flag is true; MergedRelationFetcher gets each smaller
      // piece.
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(map, true, new MergedRelationFetcher(this));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `MergedEntity`.`id` AS `id`,`MergedEntity`.`profilePicURI` AS `profilePicURI`,`MergedEntity`.`customProfilePicURI` AS `customProfilePicURI`,`MergedEntity`.`displayName` AS `displayName`,`MergedEntity`.`customDisplayName` AS `customDisplayName`,`MergedEntity`.`phoneNumber` AS `phoneNumber`,`MergedEntity`.`activeConversationId` AS `activeConversationId`,`MergedEntity`.`lastMessage` AS `lastMessage`,`MergedEntity`.`lastMessageSender` AS `lastMessageSender`,`MergedEntity`.`lastMessagingService` AS `lastMessagingService`,`MergedEntity`.`lastMessageTimestamp` AS `lastMessageTimestamp`,`MergedEntity`.`unreadNotificationCount` AS `unreadNotificationCount`,`MergedEntity`.`isMerged` AS `isMerged`,`MergedEntity`.`isGroup` AS `isGroup`,`MergedEntity`.`isArchived` AS `isArchived`,`MergedEntity`.`isDeleted` AS `isDeleted`,`MergedEntity`.`isMuted` AS `isMuted`,`MergedEntity`.`snoozeTime` AS `snoozeTime`,`MergedEntity`.`pinnedTimestamp` AS `pinnedTimestamp`,`MergedEntity`.`numConversations` AS `numConversations`,`MergedEntity`.`messagingServices` AS `messagingServices`,_junction.`tId` FROM `TagXMergedConversation` AS _junction INNER JOIN `MergedEntity` ON (_junction.`mId` = `MergedEntity`.`id`) WHERE _junction.`tId` IN (");
    final int _inputSize = map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in the map's order, one per placeholder.
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
    try {
      // 21 is tId's position after the 21 MergedEntity columns.
      final int _itemKeyIndex = 21;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Conversation> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          // The shared converter reads columns 0 to 20 by position.
          _tmpRelation.add(__entityCursorConverter_appDatabaseconversationOnlyConversation(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills single-value entries: for each conversation id key, the MergedEntity linked through
   * MergedXConversation (cId matched, mId joined to MergedEntity.id) replaces the entry. Keys with
   * no link keep the value they had, which is null when called from getTagsForMerged. If one cId
   * has several links, each put overwrites the previous one, so the last row read wins.
   */
  public final void loadMergedByConversationIds(
      final androidx.collection.LongSparseArray<Conversation> map) {
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in smaller batches
    if (map.size() > 999) {
      // false marks single values rather than lists; TagLinkRelationFetcher receives each smaller
      // piece.
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(map, false, new TagLinkRelationFetcher(this));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `MergedEntity`.`id` AS `id`,`MergedEntity`.`profilePicURI` AS `profilePicURI`,`MergedEntity`.`customProfilePicURI` AS `customProfilePicURI`,`MergedEntity`.`displayName` AS `displayName`,`MergedEntity`.`customDisplayName` AS `customDisplayName`,`MergedEntity`.`phoneNumber` AS `phoneNumber`,`MergedEntity`.`activeConversationId` AS `activeConversationId`,`MergedEntity`.`lastMessage` AS `lastMessage`,`MergedEntity`.`lastMessageSender` AS `lastMessageSender`,`MergedEntity`.`lastMessagingService` AS `lastMessagingService`,`MergedEntity`.`lastMessageTimestamp` AS `lastMessageTimestamp`,`MergedEntity`.`unreadNotificationCount` AS `unreadNotificationCount`,`MergedEntity`.`isMerged` AS `isMerged`,`MergedEntity`.`isGroup` AS `isGroup`,`MergedEntity`.`isArchived` AS `isArchived`,`MergedEntity`.`isDeleted` AS `isDeleted`,`MergedEntity`.`isMuted` AS `isMuted`,`MergedEntity`.`snoozeTime` AS `snoozeTime`,`MergedEntity`.`pinnedTimestamp` AS `pinnedTimestamp`,`MergedEntity`.`numConversations` AS `numConversations`,`MergedEntity`.`messagingServices` AS `messagingServices`,_junction.`cId` FROM `MergedXConversation` AS _junction INNER JOIN `MergedEntity` ON (_junction.`mId` = `MergedEntity`.`id`) WHERE _junction.`cId` IN (");
    final int _inputSize = map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
    try {
      // cId sits at 21, after the 21 MergedEntity columns.
      final int _itemKeyIndex = 21;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey keeps the map to the keys the caller asked for.
        if (map.containsKey(_tmpKey)) {
          final Conversation _tmpRelation = __entityCursorConverter_appDatabaseconversationOnlyConversation(_cursor);
          map.put(_tmpKey, _tmpRelation);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in map with the TagEntity rows linked to a merged id through
   * TagXMergedConversation. The select has id, tagTitle and tagIcon at 0, 1 and 2 and the
   * junction's mId at 3. The loop reads them by those positions without a converter method.
   */
  public final void loadTagsByMergedIds(final androidx.collection.LongSparseArray<ArrayList<Tag>> map) {
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in smaller batches
    if (map.size() > 999) {
      // Values are lists, so true; TagRelationFetcher handles each piece.
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(map, true, new TagRelationFetcher(this));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `TagEntity`.`id` AS `id`,`TagEntity`.`tagTitle` AS `tagTitle`,`TagEntity`.`tagIcon` AS `tagIcon`,_junction.`mId` FROM `TagXMergedConversation` AS _junction INNER JOIN `TagEntity` ON (_junction.`tId` = `TagEntity`.`id`) WHERE _junction.`mId` IN (");
    final int _inputSize = map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
    try {
      // 3 is the position of _junction.mId after the three tag columns.
      final int _itemKeyIndex = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Tag> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpTagTitle;
          // Column 1 is tagTitle and column 2 is tagIcon in the select above; NULL stays null.
          if (_cursor.isNull(1)) {
            _tmpTagTitle = null;
          } else {
            _tmpTagTitle = _cursor.getString(1);
          }
          final String _tmpTagIcon;
          if (_cursor.isNull(2)) {
            _tmpTagIcon = null;
          } else {
            _tmpTagIcon = _cursor.getString(2);
          }
          final Tag _item = new Tag(_tmpTagTitle, _tmpTagIcon);
          // Column 0, the tag's id, becomes tagId after construction, as in getAllTags.
          _item.tagId = _cursor.getLong(0);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds a Conversation from the current cursor row using fixed positions 0 to 20, in the order
   * the MergedEntity columns are listed in loadMergedByTagIds and loadMergedByConversationIds.
   * Those selects and these constants have to change together; the junction column at 21 is not
   * read here. Null handling matches the name-based mappers: strings and lastMessageTimestamp keep
   * NULL, and primitives are read directly.
   */
  private Conversation __entityCursorConverter_appDatabaseconversationOnlyConversation(
      final Cursor cursor) {
    final int _cursorIndexOfId = 0;
    final int _cursorIndexOfProfilePicURI = 1;
    final int _cursorIndexOfCustomProfilePicURI = 2;
    final int _cursorIndexOfDisplayName = 3;
    final int _cursorIndexOfCustomDisplayName = 4;
    final int _cursorIndexOfPhoneNumber = 5;
    final int _cursorIndexOfActiveConversationId = 6;
    final int _cursorIndexOfLastMessage = 7;
    final int _cursorIndexOfLastMessageSender = 8;
    final int _cursorIndexOfLastMessagingService = 9;
    final int _cursorIndexOfLastMessageTimestamp = 10;
    final int _cursorIndexOfUnreadNotificationCount = 11;
    final int _cursorIndexOfIsMerged = 12;
    final int _cursorIndexOfIsGroup = 13;
    final int _cursorIndexOfIsArchived = 14;
    final int _cursorIndexOfIsDeleted = 15;
    final int _cursorIndexOfIsMuted = 16;
    final int _cursorIndexOfSnoozeTime = 17;
    final int _cursorIndexOfPinnedTimestamp = 18;
    final int _cursorIndexOfNumConversations = 19;
    final int _cursorIndexOfMessagingServices = 20;
    final String _tmpProfilePicURI;
    if (cursor.isNull(_cursorIndexOfProfilePicURI)) {
      _tmpProfilePicURI = null;
    } else {
      _tmpProfilePicURI = cursor.getString(_cursorIndexOfProfilePicURI);
    }
    final String _tmpCustomProfilePicURI;
    if (cursor.isNull(_cursorIndexOfCustomProfilePicURI)) {
      _tmpCustomProfilePicURI = null;
    } else {
      _tmpCustomProfilePicURI = cursor.getString(_cursorIndexOfCustomProfilePicURI);
    }
    final String _tmpDisplayName;
    if (cursor.isNull(_cursorIndexOfDisplayName)) {
      _tmpDisplayName = null;
    } else {
      _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
    }
    final String _tmpCustomDisplayName;
    if (cursor.isNull(_cursorIndexOfCustomDisplayName)) {
      _tmpCustomDisplayName = null;
    } else {
      _tmpCustomDisplayName = cursor.getString(_cursorIndexOfCustomDisplayName);
    }
    final String _tmpLastMessage;
    if (cursor.isNull(_cursorIndexOfLastMessage)) {
      _tmpLastMessage = null;
    } else {
      _tmpLastMessage = cursor.getString(_cursorIndexOfLastMessage);
    }
    final String _tmpLastMessagingService;
    if (cursor.isNull(_cursorIndexOfLastMessagingService)) {
      _tmpLastMessagingService = null;
    } else {
      _tmpLastMessagingService = cursor.getString(_cursorIndexOfLastMessagingService);
    }
    final Long _tmpLastMessageTimestamp;
    if (cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
      _tmpLastMessageTimestamp = null;
    } else {
      _tmpLastMessageTimestamp = cursor.getLong(_cursorIndexOfLastMessageTimestamp);
    }
    final int _tmpUnreadNotificationCount;
    _tmpUnreadNotificationCount = cursor.getInt(_cursorIndexOfUnreadNotificationCount);
    final boolean _tmpIsGroup;
    _tmpIsGroup = cursor.getInt(_cursorIndexOfIsGroup) != 0;
    final long _tmpSnoozeTime;
    _tmpSnoozeTime = cursor.getLong(_cursorIndexOfSnoozeTime);
    final List<String> _tmpMessagingServices;
    final String _tmp;
    if (cursor.isNull(_cursorIndexOfMessagingServices)) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(_cursorIndexOfMessagingServices);
    }
    // messagingServices at position 20 goes through the same JSON list parser as the other
    // MergedEntity mappers.
    _tmpMessagingServices = JsonListParser.parseStringList(_tmp);
    final Conversation _entity = new Conversation(_tmpProfilePicURI, _tmpCustomProfilePicURI, _tmpDisplayName, _tmpCustomDisplayName, _tmpLastMessage, _tmpLastMessagingService, _tmpLastMessageTimestamp, _tmpUnreadNotificationCount, _tmpIsGroup, _tmpSnoozeTime, _tmpMessagingServices);
    _entity.id = cursor.getLong(_cursorIndexOfId);
    if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
      _entity.phoneNumber = null;
    } else {
      _entity.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
    }
    _entity.activeConversationId = cursor.getLong(_cursorIndexOfActiveConversationId);
    if (cursor.isNull(_cursorIndexOfLastMessageSender)) {
      _entity.lastMessageSender = null;
    } else {
      _entity.lastMessageSender = cursor.getString(_cursorIndexOfLastMessageSender);
    }
    final boolean _tmpIsMerged;
    _tmpIsMerged = cursor.getInt(_cursorIndexOfIsMerged) != 0;
    _entity.isMerged = _tmpIsMerged;
    final boolean _tmpIsArchived;
    _tmpIsArchived = cursor.getInt(_cursorIndexOfIsArchived) != 0;
    _entity.isArchived = _tmpIsArchived;
    final boolean _tmpIsDeleted;
    _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
    _entity.isDeleted = _tmpIsDeleted;
    final boolean _tmpIsMuted;
    _tmpIsMuted = cursor.getInt(_cursorIndexOfIsMuted) != 0;
    _entity.isMuted = _tmpIsMuted;
    _entity.pinnedTimestamp = cursor.getLong(_cursorIndexOfPinnedTimestamp);
    _entity.numConversations = cursor.getInt(_cursorIndexOfNumConversations);
    return _entity;
  }

  /**
   * Builds a ConversationEntity from fixed positions 0 to 23, in the column order of the select in
   * loadConversationsByMergedIds; the mId at 24 is left to the caller. Reordering that select
   * without these constants would put values into the wrong fields.
   */
  private ConversationEntity __entityCursorConverter_appStateComposedataConversationEntity(
      final Cursor cursor) {
    final int _cursorIndexOfId = 0;
    final int _cursorIndexOfSelfDisplayName = 1;
    final int _cursorIndexOfSelfId = 2;
    final int _cursorIndexOfAlternateDisplayName = 3;
    final int _cursorIndexOfNotificationGroup = 4;
    final int _cursorIndexOfMuted = 5;
    final int _cursorIndexOfContactId = 6;
    final int _cursorIndexOfIdInService = 7;
    final int _cursorIndexOfUsernameInService = 8;
    final int _cursorIndexOfPhoneNumber = 9;
    final int _cursorIndexOfMessagingService = 10;
    final int _cursorIndexOfDisplayName = 11;
    final int _cursorIndexOfProfilePicURI = 12;
    final int _cursorIndexOfProfilePicUpdatedTimestamp = 13;
    final int _cursorIndexOfLastMessageTimestamp = 14;
    final int _cursorIndexOfLastMessageSender = 15;
    final int _cursorIndexOfLastMessageId = 16;
    final int _cursorIndexOfHasRealContactId = 17;
    final int _cursorIndexOfIsGroup = 18;
    final int _cursorIndexOfUnreadNotificationCount = 19;
    final int _cursorIndexOfLastMessage = 20;
    final int _cursorIndexOfSnoozeTime = 21;
    final int _cursorIndexOfInfoVerified = 22;
    final int _cursorIndexOfDismissTime = 23;
    final String _tmpContactId;
    if (cursor.isNull(_cursorIndexOfContactId)) {
      _tmpContactId = null;
    } else {
      _tmpContactId = cursor.getString(_cursorIndexOfContactId);
    }
    final String _tmpMessagingService;
    if (cursor.isNull(_cursorIndexOfMessagingService)) {
      _tmpMessagingService = null;
    } else {
      _tmpMessagingService = cursor.getString(_cursorIndexOfMessagingService);
    }
    final String _tmpDisplayName;
    if (cursor.isNull(_cursorIndexOfDisplayName)) {
      _tmpDisplayName = null;
    } else {
      _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
    }
    final String _tmpProfilePicURI;
    if (cursor.isNull(_cursorIndexOfProfilePicURI)) {
      _tmpProfilePicURI = null;
    } else {
      _tmpProfilePicURI = cursor.getString(_cursorIndexOfProfilePicURI);
    }
    final Long _tmpProfilePicUpdatedTimestamp;
    if (cursor.isNull(_cursorIndexOfProfilePicUpdatedTimestamp)) {
      _tmpProfilePicUpdatedTimestamp = null;
    } else {
      _tmpProfilePicUpdatedTimestamp = cursor.getLong(_cursorIndexOfProfilePicUpdatedTimestamp);
    }
    final Long _tmpLastMessageTimestamp;
    if (cursor.isNull(_cursorIndexOfLastMessageTimestamp)) {
      _tmpLastMessageTimestamp = null;
    } else {
      _tmpLastMessageTimestamp = cursor.getLong(_cursorIndexOfLastMessageTimestamp);
    }
    // hasRealContactId and isGroup keep NULL as null; other values map 0 to false and anything
    // else to true.
    final Boolean _tmpHasRealContactId;
    final Integer _tmp;
    if (cursor.isNull(_cursorIndexOfHasRealContactId)) {
      _tmp = null;
    } else {
      _tmp = cursor.getInt(_cursorIndexOfHasRealContactId);
    }
    if (_tmp == null) {
      _tmpHasRealContactId = null;
    } else {
      _tmpHasRealContactId = _tmp != 0;
    }
    final Boolean _tmpIsGroup;
    final Integer _tmp_1;
    if (cursor.isNull(_cursorIndexOfIsGroup)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getInt(_cursorIndexOfIsGroup);
    }
    if (_tmp_1 == null) {
      _tmpIsGroup = null;
    } else {
      _tmpIsGroup = _tmp_1 != 0;
    }
    final ConversationEntity _entity = new ConversationEntity(_tmpContactId, _tmpMessagingService, _tmpDisplayName, _tmpProfilePicURI, _tmpProfilePicUpdatedTimestamp, _tmpLastMessageTimestamp, _tmpHasRealContactId, _tmpIsGroup);
    _entity.conversationId = cursor.getLong(_cursorIndexOfId);
    if (cursor.isNull(_cursorIndexOfSelfDisplayName)) {
      _entity.selfDisplayName = null;
    } else {
      _entity.selfDisplayName = cursor.getString(_cursorIndexOfSelfDisplayName);
    }
    if (cursor.isNull(_cursorIndexOfSelfId)) {
      _entity.selfId = null;
    } else {
      _entity.selfId = cursor.getString(_cursorIndexOfSelfId);
    }
    if (cursor.isNull(_cursorIndexOfAlternateDisplayName)) {
      _entity.alternateDisplayName = null;
    } else {
      _entity.alternateDisplayName = cursor.getString(_cursorIndexOfAlternateDisplayName);
    }
    // notificationGroup and the other primitive columns are read without a NULL check.
    _entity.notificationGroup = cursor.getLong(_cursorIndexOfNotificationGroup);
    final boolean _tmpMuted;
    _tmpMuted = cursor.getInt(_cursorIndexOfMuted) != 0;
    _entity.muted = _tmpMuted;
    final String _tmpIdInService;
    if (cursor.isNull(_cursorIndexOfIdInService)) {
      _tmpIdInService = null;
    } else {
      _tmpIdInService = cursor.getString(_cursorIndexOfIdInService);
    }
    _entity.idInService = _tmpIdInService;
    final String _tmpUsernameInService;
    if (cursor.isNull(_cursorIndexOfUsernameInService)) {
      _tmpUsernameInService = null;
    } else {
      _tmpUsernameInService = cursor.getString(_cursorIndexOfUsernameInService);
    }
    _entity.usernameInService = _tmpUsernameInService;
    final String _tmpPhoneNumber;
    if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
      _tmpPhoneNumber = null;
    } else {
      _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
    }
    _entity.phoneNumber = _tmpPhoneNumber;
    final String _tmpLastMessageSender;
    if (cursor.isNull(_cursorIndexOfLastMessageSender)) {
      _tmpLastMessageSender = null;
    } else {
      _tmpLastMessageSender = cursor.getString(_cursorIndexOfLastMessageSender);
    }
    _entity.lastMessageSender = _tmpLastMessageSender;
    final Long _tmpLastMessageId;
    if (cursor.isNull(_cursorIndexOfLastMessageId)) {
      _tmpLastMessageId = null;
    } else {
      _tmpLastMessageId = cursor.getLong(_cursorIndexOfLastMessageId);
    }
    _entity.lastMessageId = _tmpLastMessageId;
    _entity.unreadNotificationCount = cursor.getInt(_cursorIndexOfUnreadNotificationCount);
    final String _tmpLastMessage;
    if (cursor.isNull(_cursorIndexOfLastMessage)) {
      _tmpLastMessage = null;
    } else {
      _tmpLastMessage = cursor.getString(_cursorIndexOfLastMessage);
    }
    _entity.lastMessage = _tmpLastMessage;
    _entity.snoozeTime = cursor.getLong(_cursorIndexOfSnoozeTime);
    final boolean _tmpInfoVerified;
    _tmpInfoVerified = cursor.getInt(_cursorIndexOfInfoVerified) != 0;
    _entity.infoVerified = _tmpInfoVerified;
    _entity.dismissTime = cursor.getLong(_cursorIndexOfDismissTime);
    return _entity;
  }
}

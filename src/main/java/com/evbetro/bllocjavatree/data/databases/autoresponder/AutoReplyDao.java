/*
 * Declares the auto reply storage operations that AutoReplyDaoImpl implements over Room.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.lifecycle.LiveData;

public interface AutoReplyDao {
    long insert(AutoReplyEntity autoReplyEntity);

    void delete(AutoReplyEntity autoReplyEntity);

    void deleteById(long messageId);

    LiveData observeAll();
}

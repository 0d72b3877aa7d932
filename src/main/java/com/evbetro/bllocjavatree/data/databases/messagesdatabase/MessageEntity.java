/*
 * Holds one message as it is read from and written to the messages table, with fields matching the
 * columns that MessagesQueryCallable reads. The constructor sets the ten content fields, while
 * databaseId, idInService, link, media and the download and sent flags are assigned afterwards.
 * AddMessageTask sets databaseId from the value that insertMessage returns.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import android.icu.text.SimpleDateFormat;

import app.view.delegate.ViewInvalidatingDelegate;

import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;

import java.util.Date;

public final class MessageEntity {
    public long databaseId;
    public String idInService;
    public final Long conversationId;
    public String sender;
    public final String messagingService;
    public final String type;
    public String textContent;
    public String resourceContent;
    public Long time;
    public Boolean hasQuotedMessage;
    public String quotedMessageSender;
    public String quotedMessageContent;

    public ViewInvalidatingDelegate link;
    public MessageMedia media;
    public boolean canDownload;
    public boolean isDownloaded;
    public boolean isDownloadFailed;
    /**
     * Starts as true for a newly built message; a row read back through MessagesQueryCallable
     * replaces it with the stored isSent value.
     */
    public boolean isSent = true;

    public MessageEntity(long conversationId,
                         String sender,
                         String messagingService,
                         String type,
                         String textContent,
                         String resourceContent,
                         Long time,
                         Boolean hasQuotedMessage,
                         String quotedMessageSender,
                         String quotedMessageContent) {
        this.conversationId = conversationId;
        this.sender = sender;
        this.messagingService = messagingService;
        this.type = type;
        this.textContent = textContent;
        this.resourceContent = resourceContent;
        this.time = time;
        this.hasQuotedMessage = hasQuotedMessage;
        this.quotedMessageSender = quotedMessageSender;
        this.quotedMessageContent = quotedMessageContent;
    }

    /**
     * Keeps hasQuotedMessage in step with the sender: a null sender sets it to false, any other
     * value sets it to true.
     */
    public void setQuotedMessageSender(String quotedMessageSender) {
        hasQuotedMessage = quotedMessageSender != null;
        this.quotedMessageSender = quotedMessageSender;
    }

    @Override
    public String toString() {
        // Covers the constructor fields, databaseId and idInService, but not link, media or the
        // download and sent flags; time is printed both as raw milliseconds and formatted as day,
        // short month name and 24-hour time with seconds.
        return "{" +
                "id: " + databaseId +
                ",\nidInService: " + idInService +
                ",\nconversationId: " + conversationId +
                ",\nsender: " + sender +
                ",\nmessagingService: " + messagingService +
                ",\ntype: " + type +
                ",\ncontent: " + textContent +
                ",\ntime_millis: " + time +
                ",\ntime: " + new SimpleDateFormat("d MMM HH:mm:ss").format(new Date(time)) +
                ",\nhasQuotedMessage: " + hasQuotedMessage +
                ",\nresourceContent: " + resourceContent +
                ",\nquotedMessageSender: " + quotedMessageSender +
                ",\nquotedMessageContent: " + quotedMessageContent +
                ",\n}";
    }
}

/*
 * Starts a download of a Telegram message's attachment when the row's download label is tapped;
 * messages from other sources are ignored. It creates a MediaDownloadTask and a
 * MediaDownloadCallback wrapping it, registers the callback as a listener on the shared
 * TelegramClient, then clears the label and updates it through a posted runnable. The file is
 * requested by remote id with TdApi.GetRemoteFile. The reply goes through FileDownloadHandler into
 * a ResultDispatcher that holds the same task and callback.
 */
package app.conversationlist;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.download.DownloadCallback;
import app.media.MediaDownloadCallback;
import app.media.MediaDownloadTask;
import app.settings.hiddenapps.SwitchableRunnable;
import app.telegram.FileDownloadHandler;
import app.telegram.TelegramClient;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository;

import org.drinkless.tdlib.TdApi;

public final class TelegramDownloadClickListener implements View.OnClickListener {
    public final ConversationViewHolder viewHolder;

    public TelegramDownloadClickListener(ConversationViewHolder conversationViewHolder) {
        this.viewHolder = conversationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ConversationViewHolder conversationViewHolder = this.viewHolder;
        // The id is read before any work starts, so the later check compares against the message
        // that was clicked.
        final long messageId = conversationViewHolder.message.id;
        Context applicationContext = conversationViewHolder.itemView.getContext().getApplicationContext();
        Message2 message = this.viewHolder.message;
        // This single anonymous DownloadCallback is shared by the task, the registered listener
        // and the posted runnable.
        final DownloadCallback downloadCallback = new DownloadCallback(0) {
        };
        if (message.source.equals("telegram")) {
            Context applicationContext2 = applicationContext.getApplicationContext();
            TelegramClient instance = TelegramClient.getInstance(applicationContext2);
            MessagesRepository messagesRepository = MessagesRepository.getInstance(applicationContext2);
            Log.d("MediaDownloadManager", "downloadMediaForTelegram: 1");
            final MediaDownloadTask mediaDownloadTask = new MediaDownloadTask(message, downloadCallback, applicationContext2, instance, messagesRepository);
            final MediaDownloadCallback mediaDownloadCallback = new MediaDownloadCallback(downloadCallback, mediaDownloadTask);
            instance.addListener(mediaDownloadCallback);
            ConversationViewHolder conversationViewHolder2 = this.viewHolder;
            // Only update the row while it still shows the clicked message
            if (conversationViewHolder2.message.id == messageId) {
                conversationViewHolder2.downloadView.setText("");
                Log.d("MEDIA_DOWNLOAD_TEST", "onStarted: ");
                this.viewHolder.downloadView.post(new SwitchableRunnable(downloadCallback, 5));
            }
            String str = message.attachment.remoteId;
            ResultDispatcher resultDispatcher = new ResultDispatcher(new com.applovin.exoplayer2.a.q_2(mediaDownloadTask, mediaDownloadCallback));
            // If the client still has no TDLib client object after the check, connect2 is called
            // first, because the request below is sent through instance.client.
            instance.checkClient("downloadFileWithRemoteId");
            if (instance.client == null) {
                instance.connect2();
            }
            instance.client.send(new TdApi.GetRemoteFile(str, null), new FileDownloadHandler(instance, resultDispatcher));
        }
    }
}

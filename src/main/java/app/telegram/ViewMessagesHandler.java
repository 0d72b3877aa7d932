/*
 * Once a chat lookup returns a TdApi.Chat, sends ViewMessages for that chat's last message under
 * the stored chat id, with a ComposeEffectEnd as the reply handler.
 */
package app.telegram;

import callbacks.ComposeEffectEnd;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

public final class ViewMessagesHandler implements Client.ResultHandler {

    public final TelegramClient manager;
    public final long chatId;

    public ViewMessagesHandler(TelegramClient manager, long chatId) {
        this.manager = manager;
        this.chatId = chatId;
    }

    @Override
    public final void onResult(TdApi.Object object) {
        TelegramClient manager = this.manager;
        long chatId = this.chatId;
        manager.getClass();
        // Null or non-chat results, including errors, end here without sending anything.
        if (object == null || !(object instanceof TdApi.Chat))
            return;
        TdApi.Chat chat = (TdApi.Chat) object;
        TdApi.Message lastMessage = chat.lastMessage;
        // Uses the stored chatId, not the id on the returned chat, and lists only the last
        // message's id.
        manager.client.send(
                new TdApi.ViewMessages(
                        chatId,
                        0,
                        new long[] {lastMessage.id},
                        true
                ),
                    new ComposeEffectEnd(7)
        );
    }
}

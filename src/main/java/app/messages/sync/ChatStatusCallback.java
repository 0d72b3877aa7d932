/*
 * Listens for file responses whose handler only checks whether the JSON status field equals "OK"
 * and then does nothing further. A response that fails to parse just prints a stack trace.
 */
package app.messages.sync;

import app.telegram.TelegramClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatStatusCallback implements TelegramClient.FileListener {
    public final TelegramMessagesProcessor processor;

    public ChatStatusCallback(TelegramMessagesProcessor processor, String chatId) {
        this.processor = processor;
    }

    public void onResponse(JSONObject obj) {
        try {
            if (obj.has("status") && obj.getString("status").equals("OK")) {
                // an OK status needs no further handling
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

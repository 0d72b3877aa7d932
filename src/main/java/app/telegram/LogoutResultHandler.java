/*
 * Handles the reply to a logout request. One accepted constructor id builds an OK status object
 * and records LOGGED_OUT through the client. Any other result is read as a TdApi.Error, and its
 * message goes into an ERROR status object.
 */
package app.telegram;

import callbacks.LogoutListener;

import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogoutResultHandler implements Client.ResultHandler {

    public final TelegramClient client;
    public final TelegramClient.ChatListener callback;

    public LogoutResultHandler(TelegramClient client, LogoutListener listener) {
        this.client = client;
        this.callback = listener;
    }

    @Override
    public final void onResult(TdApi.Object object) {
        int n = object.getConstructor();
        TelegramClient.ChatListener callBack = this.callback;
        if (n != -722616727) {
            JSONObject JSONObject = new JSONObject();
            try {
                JSONObject.put("status", "ERROR");
                JSONObject.put("message", ((TdApi.Error)object).message);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            // getClass() throws a NullPointerException when the listener is null.
            callBack.getClass();
        } else {
            JSONObject JSONObject = new JSONObject();
            try { JSONObject.put("status", "OK"); }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            callBack.getClass();

            // Only the success branch calls saveStatus, so an error reply never records
            // LOGGED_OUT.
            TelegramStatus status = TelegramStatus.LOGGED_OUT;
            client.saveStatus(status);
        }
    }
}

/*
 * Turns a send result into a JSON status object for a JsonCallback. Either of two accepted
 * constructor ids gives status OK, with the object's string form stored under sendMessage. Any
 * other result is read as a TdApi.Error, and its message is reported with status ERROR.
 */
package app.telegram;

import app.messages.sync.JsonCallback;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultHandler implements Client.ResultHandler
{
    public final TelegramClient.FileListener callback;

    public JsonResultHandler(JsonCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void onResult(TdApi.Object object) {
        TdApi.Object object2 = object;
        int n = object.getConstructor();
        TelegramClient.FileListener fileListener = this.callback;
        if (n == -2008710896 || n == -722616727) {
            JSONObject JSONObject = new JSONObject();
            try {
                // The string concatenation stores the object's toString text, not the object
                // itself.
                JSONObject.put("sendMessage", "" + object2);
                JSONObject.put("status", "OK");
            }
            catch (JSONException jSONException) {
                // A failed put is only logged, and the callback still receives whatever keys were
                // added before the failure.
                jSONException.printStackTrace();
            }
            ((JsonCallback) fileListener).onJson(JSONObject);
        } else {
            JSONObject JSONObject = new JSONObject();
            try {
                JSONObject.put("status", "ERROR");
                JSONObject.put("message", ((TdApi.Error)object2).message);
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            ((JsonCallback) fileListener).onJson(JSONObject);
        }
    }
}

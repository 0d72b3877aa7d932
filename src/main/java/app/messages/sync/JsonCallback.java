package app.messages.sync;

import org.json.JSONObject;

import app.telegram.TelegramClient;

/** Gets a TDLib result as JSON: "status" OK or ERROR with its "message". */
public interface JsonCallback extends TelegramClient.FileListener {
    void onJson(JSONObject result);
}

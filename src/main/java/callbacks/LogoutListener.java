package callbacks;

import app.telegram.TelegramClient;

/** Told of the logout result. */
public interface LogoutListener extends TelegramClient.ChatListener {
}

package app.telegram;

import java.util.ArrayList;

/** Gets a list of TDLib results: status 1 when the request succeeded. */
public interface ChatsCallback<T> {
    void onResult(int status, ArrayList<T> result);
}

package callbacks;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

/** A result handler for requests whose answer needs no handling; id tells the call sites apart. */
public final class ComposeEffectEnd implements Client.ResultHandler {
    public final int id;

    public ComposeEffectEnd(int id) {
        this.id = id;
    }

    @Override
    public void onResult(TdApi.Object object) {
    }
}

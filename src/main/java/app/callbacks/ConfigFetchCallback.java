/*
 * One callback object serving three interfaces. Each method casts the stored target to the type it
 * needs, so an instance works only for the interface that matches the object it was built with.
 * MergeConversationsView builds it with a MergeListItem so that onLoaded can fill that item's
 * icons. then handles a finished Task, and releaseOutputBuffer forwards to a static method.
 */
package app.callbacks;

import android.util.Log;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.MergeListItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import conversationmodel.ConversationAndTags;
import icons.ConversationIcons;

public final class ConfigFetchCallback
implements ConversationsRepository.LoadMergeCallback,
com.applovin.exoplayer2.c.i_2.a_2,
Continuation {
    /**
     * Cast on every call; a target of the wrong type throws ClassCastException.
     */
    public final Object target;

    public ConfigFetchCallback(Object object) {
        this.target = object;
    }

    /**
     * Rebuilds the item's icon row with one wrap-sized icon per loaded entity, chosen by its
     * appType. Clearing first stops repeated loads from stacking icons.
     */
    @Override
    public void onLoaded(ConversationAndTags conversationAndTags) {
        int itemType = MergeListItem.itemType;
        MergeListItem mergeListItem = (MergeListItem)this.target;
        mergeListItem.getClass();
        List<ConversationEntity> list = conversationAndTags.entities;
        mergeListItem.iconsContainer.removeAllViews();
        Iterator<ConversationEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            ConversationEntity conversationEntity = iterator.next();
            ConversationIconView conversationIconView = new ConversationIconView(mergeListItem.getContext());
            conversationIconView.setIcon(ConversationIcons.iconFor(conversationEntity.appType));
            mergeListItem.iconsContainer.addView(conversationIconView, -2, -2);
        }
    }

    @Override
    public void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2)this.target, (com.applovin.exoplayer2.i.k_2)buffer);
    }

    /**
     * Returns false for a failed task without touching any state. A successful task returns true
     * whether or not its result is null.
     */
    @Override
    public Object then(Task task) {
        yf.b_2 config = (yf.b_2)this.target;
        config.getClass();
        boolean successful = task.isSuccessful();
        boolean activated = false;
        if (successful) {
            boolean result;
            zf.d_2 cacheClient = config.c;
            // Each object is changed while holding its own monitor. First its task field becomes a
            // completed Task with a null result, then deleteFile is called.
            synchronized (cacheClient) {
                cacheClient.c = Tasks.forResult(null);
            }
            zf.j_2 storageClient = cacheClient.b;
            synchronized (storageClient) {
                storageClient.a.deleteFile(storageClient.b);
            }
            // The JSON array of a non-null result is converted and passed on. A parse or update
            // failure is only logged, so the method still returns true.
            if (task.getResult() != null) {
                JSONArray experiments = ((zf.e_2)task.getResult()).d;
                Le.c_2 abTesting = config.a;
                if (abTesting != null) {
                    try {
                        abTesting.a(yf.b_2.b(experiments));
                    }
                    catch (Le.a_2 abtException) {
                        Log.w((String)"FirebaseRemoteConfig", (String)"Could not update ABT experiments.", (Throwable)abtException);
                    }
                    catch (JSONException jSONException) {
                        Log.e((String)"FirebaseRemoteConfig", (String)"Could not parse ABT experiments from the JSON response.", (Throwable)jSONException);
                    }
                }
                result = true;
            } else {
                Log.e((String)"FirebaseRemoteConfig", (String)"Activated configs written to disk are null.");
                result = true;
            }
            activated = result;
        }
        return activated;
    }
}

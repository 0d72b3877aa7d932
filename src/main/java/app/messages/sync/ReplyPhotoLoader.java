/*
 * Serves two callbacks with the same two Object fields. a forwards its value, the x50 and the
 * fields, cast to zu and i91, to zu.r. onResult takes a TdApi.File. When its local path is
 * non-empty and ConversationsRepository.needsRefresh accepts the conversation, it decodes the file
 * at that path into a bitmap and saves it as the conversation's avatar.
 */
package app.messages.sync;

import android.graphics.BitmapFactory;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.i91;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.x50;
import com.yandex.mobile.ads.impl.zu;

import app.ui2.ResultDispatcher;

import org.drinkless.tdlib.TdApi;

public final class ReplyPhotoLoader implements ResultDispatcher.ResultCallback, bl0.b_2 {
    public final Object firstArg;
    public final Object secondArg;

    public ReplyPhotoLoader(Object first, Object second) {
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public void a(Object value, x50 x) {
        i91 page = (i91)this.secondArg;

        ua_2 clickResult = (ua_2)value;
        zu.r((zu)firstArg, page, clickResult, x);
    }

    @Override
    public void onResult(Object data) {
        TdApi.File file = (TdApi.File)data;
        DrawerDao databaseStorageHelper = (DrawerDao)firstArg;
        ConversationEntity conversation = (ConversationEntity)this.secondArg;
        databaseStorageHelper.getClass();
        // A null file, or a local path that is null or empty, returns without saving anything.
        if(file != null) {
            String localPath = file.local.path;

            if (localPath == null || localPath.equals("")) {
                return;
            } else {
                localPath = file.local.path;
                // getClass() makes a null conversationsRepository fail here with
                // NullPointerException before the static needsRefresh check.
                databaseStorageHelper.conversationsRepository.getClass();

                if(ConversationsRepository.needsRefresh(conversation)) {
                    if(localPath != null && conversation != null) {
                        databaseStorageHelper.conversationsRepository.saveAvatarBitmap(conversation, BitmapFactory.decodeFile(localPath), true, true);
                    }
                }
            }
        }
    }
}

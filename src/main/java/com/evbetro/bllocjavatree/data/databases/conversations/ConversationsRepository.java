/*
 * Process-wide repository over the Room conversation database. It also saves avatar bitmaps to and
 * loads them from the cache folder "conversations". Most reads and writes are queued on one
 * single-thread executor, so they run one at a time in submission order. The callback and task
 * classes in this package run on that executor and queue their follow-up writes behind the current
 * task. A few DAO calls run directly on the caller's thread, which the builder's
 * allowMainThreadQueries permits. Conversation id -100 gets the notebook icon, and most operations
 * skip it.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlinx.coroutines.flow.Flow;
import app.ui2.BitmapDiskCache;
import app.ui2.ResultDispatcher;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import app.telegram.TelegramClient;
import app.telegram.ViewMessagesHandler;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.drinkless.tdlib.TdApi;

public final class ConversationsRepository {

    /**
     * Implementations receive a merged conversation together with its member conversations.
     * loadMergeData and LoadAndNotifyTask call them on the executor thread, and only when the DAO
     * returned a non-null result.
     */
    public interface ConversationLoadedCallback {
        void onLoaded(miravia.ConversationAndTags conversationAndTags);
    }

    private static final String TAG = "MessagesRepository";
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed repository.
     */
    public static volatile ConversationsRepository instance;
    public static final Object lock = new Object();

    public final ConversationDao dao;
    public final ExecutorService executor;
    public final Context context;
    public final TreeViewSettings settings;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * Only the first caller's context is used, and only its application context, so the singleton
     * never holds an Activity.
     */
    public static ConversationsRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConversationsRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ConversationsRepository(Context context) {
        this.context = context;
        // The database is a static shared by every repository object and is built only once, even
        // if the constructor is called directly more than once.
        if (ConversationsDatabase.instance == null) {
            RoomDatabase.Builder<ConversationsDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), ConversationsDatabase.class, "conversations_db");
            // Registers the three migrations from ConversationMigrations, so an older on-disk
            // schema is upgraded when the database opens.
            builder.addMigrations(ConversationMigrations.migration14To15, ConversationMigrations.migration15To16, ConversationMigrations.migration16To17);
            // Needed by the DAO calls that run on the caller's thread: updateTagLink,
            // markConversationRead's lookup, and mergeConversation with inExecutor false.
            builder.allowMainThreadQueries();
            ConversationsDatabase.instance = (ConversationsDatabase) builder.build();
        }
        dao = ConversationsDatabase.instance.getConversationDao();
        // A single worker thread makes queued tasks run strictly in order. For example, the
        // insertMerged queued in toggleFavorite completes before the LoadAndNotifyTask queued
        // after it reads the row.
        executor = Executors.newSingleThreadExecutor();
        settings = new TreeViewSettings(context);
        // Mode 0 is Context.MODE_PRIVATE. The default of 0 marks "never set", so the start time is
        // written once and later constructions keep it.
        SharedPreferences prefs = context.getSharedPreferences("TREE_ANALYTICS_PREFERENCES", 0);
        if (prefs.getLong("tree_analytics_start_date", 0L) == 0L) {
            prefs.edit().putLong("tree_analytics_start_date", System.currentTimeMillis()).apply();
        }
    }

    public static String getCacheFileUri(Context context, String fileName) {
        return "file://" + context.getCacheDir() + File.separator + "conversations" + File.separator + fileName;
    }

    /**
     * Id -100 always shows the notebook drawable and never starts a Glide load.
     */
    public static void loadAvatar(ImageView view, miravia.Conversation conversation) {
        if (conversation.id == -100L) {
            view.setImageResource(R.drawable.ic_notebook);
            return;
        }

        Context ctx = view.getContext();
        if (ctx != null) {
            // Glide.with rejects a destroyed Activity with IllegalArgumentException, so a
            // finishing or destroyed Activity returns early. The catch below covers other such
            // cases.
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (activity.isDestroyed() || activity.isFinishing()) return;
            }
            try {
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(view.getContext());
                String key = getCacheFileUri(view.getContext(), conversation.getPhotoUri());
                // With DiskCacheStrategy.NONE, Glide keeps no disk copy of its own; each load
                // reads the file in the cache folder.
                com.bumptech.glide.RequestBuilder<Drawable> req = glide.load(key)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                int fallback;
                if (conversation.id != -100L) {
                    // The error drawable is shown when the load fails, such as when no avatar file
                    // exists. Groups get the logo and single conversations get the generic
                    // conversation icon.
                    fallback = conversation.isGroup ? R.drawable.logo : R.drawable.ic_conversation;
                } else {
                    fallback = R.drawable.ic_notebook;
                }
                com.bumptech.glide.RequestBuilder<Drawable> avatarReq = req.error(fallback);
                avatarReq.into(view);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void addConversation(ConversationEntity entity, ResultDispatcher<Long> callback) {
        // The notebook entry (-100) is never written through this path.
        if (entity.conversationId == -100L) return;
        Log.v(TAG, "addConversation: " + entity.conversationId);
        // Runs on the executor, so it is ordered after every task queued earlier. The callback may
        // be null, as resetNotifications and saveAvatarBitmap pass it.
        executor.execute(new ConversationUpdateTask(this, entity, callback, 0));
    }

    /**
     * Links a conversation to a merged conversation. With inExecutor true, the insert is queued.
     * Called that way from MergeItemsCallback, which already runs on the executor, it lands after
     * the current task. With false, it writes immediately on the caller's thread.
     */
    public void mergeConversation(long mergeId, long conversationId, boolean inExecutor) {
        miravia.ConversationKey request = new miravia.ConversationKey();
        request.mergedId = mergeId;
        request.conversationId = conversationId;
        if (inExecutor) {
            executor.execute(() -> dao.insertMergedXConversation(request));
        } else {
            Log.d(TAG, "addMergeXConversation() called with: mId = [" + mergeId + "], cId = [" + conversationId + "], inExecutor = [" + inExecutor + "]");
            dao.insertMergedXConversation(request);
        }
    }

    public void addTag(app.conversation.model.Tag tag, ResultDispatcher<Long> callback) {
        // The new tag's row id is dispatched only when a callback was given.
        executor.execute(() -> { long id = dao.insertTag(tag); if (callback != null) callback.dispatch(id); });
    }

    /**
     * Runs synchronously on the caller's thread. The tag id goes to TagLink.first and the
     * conversation id to TagLink.second. InsertTagTask and SetConversationLinkTask rely on this
     * mapping.
     */
    public void updateTagLink(long conversationId, long tagId) {
        app.conversation.model.TagLink tagLink = new app.conversation.model.TagLink();
        tagLink.second = conversationId;
        tagLink.first = tagId;
        dao.insertTagLink(tagLink);
    }

    public void findConversation(String name, String key, ResultDispatcher<ConversationEntity> callback) {
        // The callback is invoked unconditionally with the DAO's result, so it must not be null.
        executor.execute(() -> callback.dispatch(dao.getConversationByIdInService(name, key)));
    }

    /**
     * Returns the DAO's Flow as is; the query runs where the caller collects it, not on the
     * executor.
     */
    public Flow<List<app.conversation.model.Tag>> getLiveTags() {
        Log.v(TAG, "tree_freeze_test MessagesRepositorygetLiveTags() called");
        return dao.observeTags();
    }

    public void loadMergeData(miravia.Conversation conversation, ConversationLoadedCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor. Any task the callback queues from here starts only after
                // this one returns.
                miravia.ConversationAndTags result = ConversationsRepository.this.dao.getMergedWithConversations(conversation.id);
                if (result != null) {
                    callback.onLoaded(result);
                }
            }
        });
    }

    // The avatar is refreshed at most once an hour.
    public static boolean needsRefresh(ConversationEntity entity) {
        // A null entity never needs a refresh, and a missing timestamp always does. Updated
        // 3,599,999 ms ago gives false; updated 3,600,000 ms ago gives true.
        return entity != null && (entity.profilePicUpdatedTimestamp == null || System.currentTimeMillis() - ((Long) entity.profilePicUpdatedTimestamp).longValue() >= 3600000L);
    }

    public void resetNotifications(final ConversationEntity entity) {
        if (entity == null) return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                ConversationEntity entity2 = entity;
                if (entity2 == null) return;
                Long conversationId = entity2.conversationId;
                // The unread count is zeroed on the captured entity itself. addConversation then
                // queues the store after this task, while the notification DAO call runs right
                // now.
                entity2.unreadNotificationCount = 0;
                ConversationsRepository.this.addConversation(entity2, null);
                NotificationDao.getInstance(context).setNotificationsReadForConversation(conversationId, null);
            }
        });
    }

    public void loadConversation(long conversationId, long timestamp) {
        if (conversationId == -100L) return;
        // ReadTimestampCallback flips the pin: a timestamp of -1 pins the conversation at the
        // current time, and any other value resets it to -1.
        executor.execute(new ConversationLoadTask(
                this,
                conversationId,
                new ResultDispatcher(new ReadTimestampCallback(this, timestamp))
        ));
    }

    public void markNotificationsRead(ConversationEntity entity, NotificationDao notificationDao) {
        if (entity.conversationId == -100L) return;
        // The preference defaults to true, so marking as read is on until the user turns it off.
        if (!settings.preferences.getBoolean("preference_mark_conversations_as_read", true)) return;

        String appKey = entity.messagingService;
        if (appKey.equals("telegram")) {
            Log.e(TAG, "setNotificationsReadForConversation: 1111111 " + entity.toShortString());
            Log.e(TAG, "setNotificationsReadForConversation: 2222222 " + entity.toShortString());
        }
        String title = entity.displayName;
        if (settings.preferences.getBoolean("preference_mark_conversations_as_read", true)) {
            // Only the display name and messaging service key go to ResetUnreadRunnable, not the
            // conversation id.
            executor.execute(new ResetUnreadRunnable(this, title, appKey, notificationDao));
        }
    }

    public void markConversationRead(Long conversationId, NotificationDao notificationDao) {
        // conversationId is unboxed here, so a null argument throws NullPointerException.
        if (conversationId == -100L) return;
        if (!settings.preferences.getBoolean("preference_mark_conversations_as_read", true)) return;

        // Synchronous DAO lookup on the caller's thread. A missing row makes the next line throw
        // NullPointerException.
        ConversationEntity entity = dao.getConversationById(conversationId);
        if (entity.messagingService.equals("telegram")) {
            TelegramClient client = TelegramClient.getInstance(context);
            // idInService must be a decimal string within int range, or Integer.parseInt throws
            // NumberFormatException.
            long chatId = Integer.parseInt(entity.idInService);
            client.checkClient("setConversationRead");
            // If the client is still null after checkClient, connect2 is called before sending.
            if (client.client == null) {
                client.connect2();
            }
            // Sends TdApi.GetChat for the chat; the reply goes to ViewMessagesHandler.
            client.client.send(new TdApi.GetChat(chatId), new ViewMessagesHandler(client, chatId));
        }
        String title = entity.displayName;
        String appKey = entity.messagingService;
        if (settings.preferences.getBoolean("preference_mark_conversations_as_read", true)) {
            executor.execute(new ResetUnreadRunnable(this, title, appKey, notificationDao));
        }
    }

    public void toggleFavorite(miravia.Conversation conversation) {
        if (conversation.id == -100L) return;
        // The previous isMuted value is kept for BulkReadCallback, which therefore sees the state
        // from before the toggle.
        boolean wasFavorite = conversation.isMuted;
        conversation.isMuted = !wasFavorite;
        // Toggling always resets the pinned timestamp to -1.
        conversation.pinnedTimestamp = -1L;

        // Queued before the load below, so the single-thread executor stores the flipped flag
        // before the reload reads it.
        executor.execute(() -> dao.insertMerged(conversation));
        long entityId = conversation.id;
        ConversationLoadedCallback callback = new BulkReadCallback(this, wasFavorite);
        executor.submit(new LoadAndNotifyTask(this, entityId, callback));
    }

    public boolean saveAvatarBitmap(ConversationEntity entity, Bitmap bitmap, boolean makeRound, boolean flag) {
        // A null entity with a non-null bitmap still recycles the bitmap; both paths return false
        // without writing anything.
        if (bitmap == null || entity == null) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return false;
        }
        // The file name is conversationId_displayName_idInService.png, with spaces removed from
        // the name and slashes removed from both parts. For id 12, name "Ann Lee" and idInService
        // "a/b", it gives "12_AnnLee_ab.png". A null name gives "12__ab.png".
        StringBuilder fileName = new StringBuilder();
        fileName.append(entity.conversationId);
        fileName.append("_");
        String title = entity.displayName;
        fileName.append(title != null ? stripSeparators(title.replace(" ", "")) : "");
        fileName.append("_");
        fileName.append(stripSeparators(String.valueOf(entity.idInService)));
        fileName.append(".png");
        String filePath = fileName.toString();
        Bitmap destination = bitmap;
        // Round masking: an anti-aliased rounded rectangle with radius width/2 is drawn first. The
        // source is then drawn with SRC_IN, which keeps source pixels only where the mask has
        // alpha, so a square bitmap becomes a circle.
        if (makeRound) {
            Bitmap avatarBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(avatarBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            float cornerRadius = ((float) (bitmap.getWidth() / 2));
            paint.setAntiAlias(true);
            // Clears to fully transparent, so pixels outside the mask stay transparent in the
            // saved PNG.
            canvas.drawARGB(0, 0, 0, 0);
            // The paint color only defines the mask shape; SRC_IN replaces it with the source
            // pixels.
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            destination = avatarBitmap;
        }
        boolean success = BitmapDiskCache.saveBitmap(context, "conversations", destination, filePath, Bitmap.CompressFormat.PNG);
        if (success) {
            // Only the bare file name is stored, not a full path; getCacheFileUri turns such a
            // name into a URI.
            entity.profilePicURI = filePath;
            // Feeds needsRefresh, so saveAvatarIcon skips this entity for the next hour.
            entity.profilePicUpdatedTimestamp = System.currentTimeMillis();
            // With flag false, as saveAvatarIcon passes, the updated URI and timestamp stay in
            // memory until the caller persists the entity.
            if (flag) {
                addConversation(entity, null);
            }
        }
        return success;
    }

    /**
     * Removes both slash kinds so display names and service ids cannot create subfolders inside
     * the cache folder.
     */
    private static String stripSeparators(String part) {
        return part.replace("/", "").replace("\\", "").replace(File.separator, "");
    }

    public boolean saveAvatarIcon(ConversationEntity entity, Icon iconValue, boolean makeRound) {
        // Skips the work when no icon is given or the avatar was refreshed within the last hour.
        // needsRefresh also returns false for a null entity.
        if (iconValue != null && needsRefresh(entity)) {
            Drawable drawable = iconValue.loadDrawable(context);
            Bitmap bitmap;
            // A BitmapDrawable's own bitmap is used directly. Any other drawable is rendered into
            // a new ARGB_4444 bitmap.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                Bitmap tempBitmap;
                // Drawables with no intrinsic size report a width or height of -1 or 0; those are
                // drawn into a 1×1 bitmap so createBitmap gets valid dimensions.
                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    tempBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
                } else {
                    tempBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                }
                Canvas canvas = new Canvas(tempBitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                bitmap = tempBitmap;
            }
            return saveAvatarBitmap(entity, bitmap, makeRound, false);
        }
        return false;
    }
}

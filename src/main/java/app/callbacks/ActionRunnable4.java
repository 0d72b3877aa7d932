/*
 * Runs one of several deferred actions, chosen by kind. Kind 0 hides a MergeConversationsView's
 * merge button, rebinds its secondary button and fades the button row in. Kind 1 shows a short
 * copied-to-clipboard toast. Any other kind loads emoji font metadata: it fetches a font, builds a
 * Typeface, memory-maps the font file and reads its metadata into a MetadataRepo. It then reports
 * onLoaded or onFailed to the callback it reads under the loader's lock.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;

import app.reply.notification.SignalClipboardTask;
import fonts.FontResult;
import typeface.TypefaceFileUtil;
import typeface.TypefaceHelper;

import java.nio.MappedByteBuffer;

public final class ActionRunnable4 implements Runnable {

    /**
     * Picks the branch in run(): 0 and 1 are explicit and any other value takes the emoji loading
     * path, so target must be of the type that branch casts to or the cast throws.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MergeConversationsView mergeConversationsView = (MergeConversationsView) this.target;
                mergeConversationsView.mergeButton.setVisibility(View.GONE);
                mergeConversationsView.secondaryButton.configure(2131886284, 1, new ShareLogRunnable(mergeConversationsView, 0));
                mergeConversationsView.buttonsLayout.animate().alpha(1.0f).setDuration(200);
                return;
            case 1:
                SignalClipboardTask signalClipboardTask = (SignalClipboardTask) this.target;
                Toast.makeText(signalClipboardTask.manager.context, "Message copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
            default:
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
                Object lock = loader.d;
                // With no callback registered there is nobody to report to, so the whole fetch is
                // skipped.
                synchronized (lock) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = loader.d();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero code becomes an exception, so the catch below reports it
                    // through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Trace sections are nested and each begin is matched on every path. A
                        // throw inside the inner block ends both sections through the two catch
                        // blocks. A throw before the inner section ends only the outer one. A
                        // clean run ends the inner section first and the outer one after the try.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        Typeface typeface = TypefaceHelper.IMPL.createTypeface(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = TypefaceFileUtil.mapFile(loader.a, fontResult.uri);
                        // Building the MetadataRepo needs both the Typeface and the mapped buffer,
                        // so a null from either is turned into a failure report.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock rather than reused, so whichever
                    // callback is set now is the one notified, and a null one means the result is
                    // dropped.
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    // Every throwable from fetching, building or parsing lands here; loader.b()
                    // runs after both the success and the failure report.
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.b();
                }
                return;
        }
    }

    public ActionRunnable4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

/*
 * A Kotlin coroutine continuation that stores the state of a suspended call on a NewsFeedLoader,
 * so the call can pick up where it stopped. When resumed, invokeSuspend records the delivered
 * value and re-enters loadNewsFeed with this object as its continuation.
 */
package app.migrations;

import com.evbetro.root.migrations.model.SelbeDorValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.evbetro.root.migrations.news.NewsCardMigrator",
   f = "NewsCardMigrator.kt",
   l = {25, 26},
   m = "migrate"
)
public final class NewsCardMigrateContinuation extends ContinuationImpl {
   // L$0, L$1 and I$0 hold values kept across the suspension; label tracks the resume point.
   public NewsFeedLoader L$0;
   public SelbeDorValue L$1;
   public int I$0;
   public int label;
   public Object result;
   public final NewsFeedLoader this$0;

   public NewsCardMigrateContinuation(NewsFeedLoader loader, Continuation<? super NewsCardMigrateContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label while keeping the lower bits, which hold the state number.
      this.label |= Integer.MIN_VALUE;
      // Calls loadNewsFeed with null and 0 and passes this continuation as the last argument.
      return this.this$0.loadNewsFeed((SelbeDorValue)null, 0, this);
   }
}

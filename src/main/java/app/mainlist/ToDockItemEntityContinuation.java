package app.mainlist;

import app.drawer.query.TileEntity;
import app.icon.IconManager;
import app.usage.UsageLimitEntity;
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel;

import java.time.Duration;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel", f = "MainListFragmentViewModel.kt", l = {511}, m = "toDockItemEntity")
public final class ToDockItemEntityContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public float F$0;
   public IconManager L$0;
   public Map L$1;
   public Map L$2;
   public List L$3;
   public Set L$4;
   public Collection L$5;
   public Iterator L$6;
   public TileEntity L$7;
   public UsageLimitEntity L$8;
   public Duration L$9;
   public Collection L$10;
   public int label;
   public Object result;
   public final MainListFragmentViewModel this$0;

   public ToDockItemEntityContinuation(MainListFragmentViewModel $receiver, Continuation<? super ToDockItemEntityContinuation> $completion) {
      super((Continuation) $completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Before this call the resumed value is saved in result and label's top bit is set; the
      // eight parameters between the view model and this object get only nulls and zeros, so the
      // call's state travels in this object.
      return MainListFragmentViewModel.toDockItemEntity(this.this$0, null, null, null, null, null, 0, null, 0, this);
   }
}

/*
 * Runs the owning adapter's centerDrawerAction after every item insertion or removal, whatever the
 * position or count; other kinds of change reach the base class's empty handlers.
 */
package app.mainlist;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

   public final MainListRecyclerViewAdapter owner;

   public AdapterChangeObserver(MainListRecyclerViewAdapter owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onItemRangeInserted(int positionStart, int itemCount) {
      // The action is read again at each event, so replacing or clearing it takes effect at once;
      // null skips the call.
      Function0<Unit> action = this.owner.centerDrawerAction;
      if (action != null) {
         action.invoke();
      }
   }

   @Override
   public final void onItemRangeRemoved(int positionStart, int itemCount) {
      Function0<Unit> action = this.owner.centerDrawerAction;
      if (action != null) {
         action.invoke();
      }
   }
}

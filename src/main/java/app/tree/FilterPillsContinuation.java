/*
 * Builds the list of filter pill items shown above the main list from the selected pills, the
 * available tag pills and the current screen. Only MAIN_LIST gets pills. The list holds, in order,
 * an optional "all" pill, the untagged pill, the conversation type pills and one item per tag.
 * Each item's selected state is taken from membership in the selected list. The finished list and
 * a PillOrderComparator are then handed to the tj.s_2 helpers.
 */
package app.tree;

import app.callbacks3.ScreenType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@yj.DebugMetadata(f = "TreeFiltersManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeFiltersManager$filterPills$1")
public final class FilterPillsContinuation extends yj.SuspendLambda implements Fj.Function4 {
  public List selectedPills;
  public List availablePills;
  public ScreenType screen;
  public final TreeFiltersManager manager;

  public FilterPillsContinuation(TreeFiltersManager manager,
      wj.Continuation<? super FilterPillsContinuation> completion) {
    super(4, (wj.Continuation) completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    final var selectedPills = this.selectedPills;
    final var availablePills = this.availablePills;
    final var screen = this.screen;
    final var result = new ArrayList<TreeFilterPillItem>();
    // On any other screen the result is an empty list.
    if(screen != ScreenType.MAIN_LIST) return result;
    // The "all" pill appears only when something is selected, and it is never marked selected
    // itself.
    if (!((Collection)selectedPills).isEmpty()) {
       result.add(new TreeFilterPillItem((TreeFilterPill)TreeFilterPill.AllPill.INSTANCE, false));
    }

    result.add(new TreeFilterPillItem((TreeFilterPill)TreeFilterPill.UntaggedPill.INSTANCE, selectedPills.contains(TreeFilterPill.UntaggedPill.INSTANCE)));

    // First selected conversation type pill, if any.
    TreeFilterPill conversationPill = null;
    final Iterator selectedIterator = ((Iterable)selectedPills).iterator();

    while(selectedIterator.hasNext()) {
       final Object pill = selectedIterator.next();
       if (pill instanceof TreeFilterPill.ConversationTypePill) {
          conversationPill = (TreeFilterPill)pill;
          break;
       }
    }

    // A selected conversation type pill is shown alone and marked selected. With none selected,
    // both variants (false and true) are offered, unselected.
    if (conversationPill != null) {
       result.add(new TreeFilterPillItem(conversationPill, true));
    } else {
       result.add(new TreeFilterPillItem((TreeFilterPill)(new TreeFilterPill.ConversationTypePill(false)), false));
       result.add(new TreeFilterPillItem((TreeFilterPill)(new TreeFilterPill.ConversationTypePill(true)), false));
    }

    final Iterator tagIterator = ((Iterable)availablePills).iterator();

    while(tagIterator.hasNext()) {
       // Each element of availablePills must be a TagPill, otherwise this cast throws
       // ClassCastException.
       final var tagPill = (TreeFilterPill.TagPill) tagIterator.next();
       result.add(new TreeFilterPillItem(tagPill, selectedPills.contains(tagPill)));
    }

    // With the ranks from PillOrderComparator, an "all" pill ranks 0, a selected tag ranks 1 and
    // an unselected untagged pill ranks 2.
    return tj.s_2.B0((Iterable)tj.s_2.x0(new PillOrderComparator<>(), result));
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
    // The arguments arrive in the order selected pills, available pills, screen, continuation.
    final var v = new FilterPillsContinuation(manager, (wj.Continuation) p4);
    v.selectedPills = (List) p1;
    v.availablePills = (List) p2;
    v.screen = (ScreenType) p3;
    return v.invokeSuspend(sj.Unit.INSTANCE);
  }
}

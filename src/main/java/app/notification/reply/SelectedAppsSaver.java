/*
 * Writes a set of app identifiers into DataStore preferences as one edit step. create binds the
 * MutablePreferences receiver to a new instance, and invokeSuspend then stores the set under the
 * key supplied by ConversationWhiteListKeysKt.
 */
package app.notification.reply;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.tree.data.processor.list.ConversationWhiteList$setSelectedApps$2", f = "ConversationWhiteList.kt", l = {}, m = "invokeSuspend")
public final class SelectedAppsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is the preferences object being edited. It is set only in create, so an instance built
    // straight from the constructor still has it null.
    public Object preferences;

    public final Set<String> selectedApps;

    // The constructor takes a LinkedHashSet, so the set keeps the order in which apps were added.
    public SelectedAppsSaver(LinkedHashSet set, Continuation continuation) {
        super(2, continuation);
        this.selectedApps = set;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // A fresh instance is made for each invocation, so each edit binds its own receiver and
        // does not share the field with earlier runs.
        SelectedAppsSaver selectedAppsSaver = new SelectedAppsSaver((LinkedHashSet) this.selectedApps, continuation);
        selectedAppsSaver.preferences = object;
        return (Continuation<Unit>) (Continuation) selectedAppsSaver;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SelectedAppsSaver) (Object) create((androidx.datastore.preferences.core.MutablePreferences) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        ((androidx.datastore.preferences.core.MutablePreferences) this.preferences).set(ConversationWhiteListKeysKt.getSelectedPackagesKey(), this.selectedApps);
        return Unit.INSTANCE;
    }
}

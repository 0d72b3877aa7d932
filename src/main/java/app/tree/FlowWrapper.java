/*
 * Wraps an upstream flow so that each collection passes through an extra collector picked by kind.
 * Kind 0 adds a PermissionResult collector, and any other value adds an AllPreferencesMapper.
 */
package app.tree;

import app.icon.AllPreferencesMapper;
import cl.Flow;
import cl.FlowCollector;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final Flow upstream;
    
    public FlowWrapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }
    
    @java.lang.Override
    public final java.lang.Object collect(FlowCollector collector, wj.Continuation $completion) {
        switch (this.kind) {
            default:
                // Every kind except 0 falls into this default branch, including negative values.
                collector = new AllPreferencesMapper(collector);
                break;
            case 0:
                collector = new PermissionResult(collector);
                break;
        }
        java.lang.Object result = this.upstream.collect(collector, $completion);
        // COROUTINE_SUSPENDED is passed on so the caller suspends as well, and every other outcome
        // becomes Unit.
        return result == xj.CoroutineSingletons.COROUTINE_SUSPENDED ? result : sj.Unit.INSTANCE;
    }
}

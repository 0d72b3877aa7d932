/*
 * Wraps an upstream flow so that each collection goes through an extra collector chosen by kind.
 * Kind 0 wraps the downstream collector in a ConversationFlagMapFlow, and any other value wraps it
 * in a CustomIconsFlowMapper.
 */
package app.tree;

import app.icon.CustomIconsFlowMapper;
import cl.Flow;
import cl.FlowCollector;

public final class AltFlowWrapper implements Flow {
    public final int kind;
    public final Flow upstream;
    
    public AltFlowWrapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }
    
    @java.lang.Override
    public final java.lang.Object collect(FlowCollector collector, wj.Continuation $completion) {
        // The wrapper is built anew on every collect call, so one instance of this flow can be
        // collected many times.
        switch (this.kind) {
            default:
                collector = new CustomIconsFlowMapper(collector);
                break;
            case 0:
                collector = new app.tree.ConversationFlagMapFlow(collector);
                break;
        }
        java.lang.Object result = this.upstream.collect(collector, $completion);
        // A suspended upstream hands back COROUTINE_SUSPENDED unchanged so the caller suspends
        // too. Any other result is reported as Unit.
        return result == xj.CoroutineSingletons.COROUTINE_SUSPENDED ? result : sj.Unit.INSTANCE;
    }
}

/*
 * Holds one shared coroutine channel and a flow that receives from it, so producers and collectors
 * share one buffer.
 */
package app.compat2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ChannelDefaults {

    /**
     * Integer.MAX_VALUE is the library's unlimited capacity, so sends never wait for room.
     */
    public static final Channel unlimitedChannel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);

    public static final Flow channelAsFlow = FlowKt.receiveAsFlow(unlimitedChannel);
}

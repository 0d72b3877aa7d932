package app.compat2;

import bl.i_2;

public final class ChannelDefaults {

    /**
     * Both fields are built once at class load and shared by all callers.
     */
    public static final bl.b_2 unlimitedChannel = i_2.a(Integer.MAX_VALUE, 6, null);

    public static final cl.c_2 channelAsFlow = m0.d_2.F(unlimitedChannel);
}

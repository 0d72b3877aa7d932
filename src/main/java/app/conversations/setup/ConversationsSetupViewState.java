/*
 * Immutable snapshot of the conversations setup screen: three flags, an enabled app count and a
 * dialog state code, plus canShowApps derived from them in the constructor. copy rebuilds a state
 * from a bitmask of fields to keep, and equals, hashCode and toString cover the five stored
 * fields.
 */
package app.conversations.setup;

import app.text.BuilderAppender;

import gesture.longpress.HashUtils;

import hashcodes.BoolHashKt;

public final class ConversationsSetupViewState {
    public final boolean isNotifPermissionEnabled;
    public final boolean isRatioNotifEnabled;
    public final boolean supportedAppsClicked;
    public final int enabledAppCount;
    public final int dialogUiState;
    /**
     * True only when notification permission is enabled and at least one app is enabled; for
     * example (true, 2) gives true and (true, 0) gives false.
     */
    public final boolean canShowApps;

    /**
     * Default state: count 0, dialogUiState 3 and all flags false, so canShowApps is false.
     */
    public ConversationsSetupViewState() {
        this(0);
    }

    public ConversationsSetupViewState(final int n) {
        this(0, 3, false, false, false);
    }

    public ConversationsSetupViewState(final int n, final int n2, final boolean b, final boolean b2, final boolean b3) {

        isNotifPermissionEnabled = b;
        isRatioNotifEnabled = b2;
        supportedAppsClicked = b3;
        enabledAppCount = n;
        dialogUiState = n2;
        this.canShowApps = (b && n > 0);
    }

    /**
     * Each set bit of n3 keeps the source's value for one field: 0x1 permission, 0x2 ratio flag,
     * 0x4 clicked, 0x8 count, 0x10 dialog state; for example n3 = 0x1E replaces only
     * isNotifPermissionEnabled with b. canShowApps is recomputed, not copied.
     */
    public static ConversationsSetupViewState copy(ConversationsSetupViewState conversationsSetupViewState, boolean b, boolean b2, boolean b3, int n, int n2, int n3) {
        if ((n3 & 1) != 0) {
            b = conversationsSetupViewState.isNotifPermissionEnabled;
        }

        if ((n3 & 0x2) != 0) {
            b2 = conversationsSetupViewState.isRatioNotifEnabled;
        }

        if ((n3 & 0x4) != 0) {
            b3 = conversationsSetupViewState.supportedAppsClicked;
        }

        if ((n3 & 0x8) != 0) {
            n = conversationsSetupViewState.enabledAppCount;
        }

        if ((n3 & 0x10) != 0) {
            n2 = conversationsSetupViewState.dialogUiState;
        }

        return new ConversationsSetupViewState(n, n2, b, b2, b3);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConversationsSetupViewState)) {
            return false;
        }
        ConversationsSetupViewState d = (ConversationsSetupViewState) object;
        // canShowApps is left out because it is a function of the compared fields.
        return this.isNotifPermissionEnabled == d.isNotifPermissionEnabled && this.isRatioNotifEnabled == d.isRatioNotifEnabled && this.supportedAppsClicked == d.supportedAppsClicked && this.enabledAppCount == d.enabledAppCount && this.dialogUiState == d.dialogUiState;
    }

    @Override
    public final int hashCode() {
        // Folds the same five fields that equals compares, using 31 as the multiplier, so equal
        // states hash alike.
        return HashUtils.mixInt(this.enabledAppCount, BoolHashKt.mixBoolean(BoolHashKt.mixBoolean(Boolean.hashCode(this.isNotifPermissionEnabled) * 31, 31, this.isRatioNotifEnabled), 31, this.supportedAppsClicked), 31) + Integer.hashCode(this.dialogUiState);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ConversationsSetupViewState(isNotifPermissionEnabled=");
        sb.append(this.isNotifPermissionEnabled);
        sb.append(", isRatioNotifEnabled=");
        sb.append(this.isRatioNotifEnabled);
        sb.append(", supportedAppsClicked=");
        sb.append(this.supportedAppsClicked);
        sb.append(", enabledAppCount=");
        sb.append(this.enabledAppCount);
        sb.append(", dialogUiState=");
        return BuilderAppender.appendAndBuild(this.dialogUiState, ")", sb);
    }
}

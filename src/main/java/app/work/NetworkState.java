/*
 * Immutable record of four network flags with value equality, so two states built from the same
 * flags compare equal and hash alike.
 */
package app.work;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object object) {
        // Only another NetworkState can be equal; a null argument fails the instanceof test and
        // returns false.
        if (this == object) return true;
        if (!(object instanceof NetworkState)) return false;

        NetworkState state = (NetworkState) object;

        if (this.isConnected != state.isConnected) return false;
        if (this.isValidated != state.isValidated) return false;
        if (this.isMetered != state.isMetered) return false;
        return this.isNotRoaming == state.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Folds the flags in order with the multiplier 31; all four true gives 1, 32, 993, then
        // 30784.
        int result = this.isConnected ? 1 : 0;
        result = 31 * result + (this.isValidated ? 1 : 0);
        result = 31 * result + (this.isMetered ? 1 : 0);
        result = 31 * result + (this.isNotRoaming ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}

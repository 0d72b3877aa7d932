/*
 * Value object for a single day's timestamp, with equality, hash code and text form all based only
 * on that timestamp.
 */
package app.usage;

public final class UsageDailyRecordInsertChecker {
    public final long dayTimeStamp;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageDailyRecordInsertChecker)) {
            return false;
        }
        // Two checkers are equal exactly when their timestamps match, which agrees with hashCode
        // using Long.hashCode on the same field.
        return this.dayTimeStamp == ((UsageDailyRecordInsertChecker) obj).dayTimeStamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.dayTimeStamp);
    }

    @Override
    public final String toString() {
        return "UsageDailyRecordInsertChecker(dayTimeStamp=" + this.dayTimeStamp + ")";
    }

    public UsageDailyRecordInsertChecker(long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }
}

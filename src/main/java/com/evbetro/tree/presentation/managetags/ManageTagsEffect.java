/*
 * Defines the one-off effects the tag-management screen can emit: two singleton signals and a
 * toast effect that carries an int id with value equality.
 */
package com.evbetro.tree.presentation.managetags;

import app.text.BuilderAppender;

public abstract class ManageTagsEffect {

    public static final class Dismiss extends ManageTagsEffect {
        public static final Dismiss Instance = new Dismiss();
    }

    public static final class Finish extends ManageTagsEffect {
        public static final Finish Instance = new Finish();
    }

    public static final class ShowToast extends ManageTagsEffect {
        /**
         * The only state of this effect, and the only value used by equals, hashCode and toString.
         */
        public final int toastId;

        public ShowToast(int toastId1) {
            this.toastId = toastId1;
        }

        public int hashCode() {
            return Integer.hashCode(toastId);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ShowToast(id=");
            return BuilderAppender.append(toastId, ")", builder);
        }

        /**
         * Two ShowToast effects are equal exactly when their toastId values match, which agrees
         * with hashCode hashing the same int.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof ShowToast)) {
                    return false;
                } else {
                    return this.toastId == ((ShowToast) other).toastId;
                }
            }
        }
    }
}

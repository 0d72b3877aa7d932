/*
 * Pairs two long values, first and second, with no other logic.
 */
package app.conversation.model;

public final class TagLink {
    public long first;

    public long second;
}

/*
 * Declares a reply target that exposes an untyped value and a text label.
 */
package app.reply.api;

public interface ReplyTarget {
	Object getValue();

	String getLabel();
}

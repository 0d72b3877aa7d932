/*
 * Holds a ChooseTagsMenu and a timestamp value, typed as that menu's TagsLoadCallback.
 */
package app.callbacks;

public final class TimestampCallback implements ChooseTagsMenu.TagsLoadCallback {

    public final ChooseTagsMenu menu;
    public final long timestamp;

    public TimestampCallback(ChooseTagsMenu chooseTagsMenu, long timestamp) {
        this.menu = chooseTagsMenu;
        this.timestamp = timestamp;
    }
}

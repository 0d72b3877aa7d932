/*
 * Holds a ChooseTagsMenu and a tag id, typed as that menu's TagsChangeCallback.
 */
package app.callbacks;

public final class ProgressCallback implements ChooseTagsMenu.TagsChangeCallback {

    public final ChooseTagsMenu menu;
    public final long tagId;

    public ProgressCallback(ChooseTagsMenu chooseTagsMenu, long tagId) {
        this.menu = chooseTagsMenu;
        this.tagId = tagId;
    }
}

/*
 * Holds a ChooseTagsMenu and a Tag, typed as that menu's TagCreateCallback.
 */
package app.callbacks;

import tags.Tag;

public final class TagResultHandler implements ChooseTagsMenu.TagCreateCallback {

    public final ChooseTagsMenu menu;
    public final Tag tag;

    public TagResultHandler(ChooseTagsMenu chooseTagsMenu, Tag tag) {
        this.menu = chooseTagsMenu;
        this.tag = tag;
    }
}

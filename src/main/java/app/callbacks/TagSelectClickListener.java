/*
 * Passes a tap on a group-menu tag row to ChooseTagsMenu.selectTagById, so the tapped tag toggles
 * and every other row is unmarked.
 */
package app.callbacks;

import android.view.View;

import tagmodel.Tag;

public final class TagSelectClickListener implements View.OnClickListener {
    public final ChooseTagsMenu tagsMenu;
    public final Tag tag;

    public TagSelectClickListener(ChooseTagsMenu chooseTagsMenu, Tag tag) {
        this.tagsMenu = chooseTagsMenu;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        ChooseTagsMenu chooseTagsMenu = this.tagsMenu;
        long tagId = this.tag.id;
        chooseTagsMenu.selectTagById(tagId);
    }
}

/*
 * Click listener for a tag row that calls highlightTag on the menu with this row's tag id.
 */
package app.callbacks;

import android.view.View;

import tags.Tag;

public final class TagSelectListener implements View.OnClickListener {

    public final TagMenuView menu;
    public final Tag tag;

    @Override
    public final void onClick(View view) {
        long tagId = this.tag.id;
        this.menu.highlightTag(tagId);
    }

    public TagSelectListener(TagMenuView v, Tag tag) {
        this.menu = v;
        this.tag = tag;
    }
}

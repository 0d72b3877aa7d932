/*
 * Runnable that redraws a TagMenuView from a list of tags. It records the count, switches to the
 * done layout and rebuilds one TagsListElement per tag, each with a listener that highlights it.
 * It then rebinds the confirm and cancel buttons. The tagCount set here is what TagAddTask later
 * compares with its limit of 5.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagsListElement;

import java.util.Iterator;
import java.util.List;

import tags.Tag;

public final class TagListUpdater implements Runnable {

    public final TagMenuView menu;
    public final List tags;
    /**
     * Final and set to -1 by the constructor, so run() always passes -1 to highlightTag, which
     * unselects every element whose id is not -1.
     */
    public final long selectedTagId;

    @Override
    public final void run() {
        final List tags = this.tags;
        this.menu.tagCount = tags.size();
        final TagMenuView menu = this.menu;
        Log.d("AddTagMenu", "updateViewsMultiple: ");
        menu.selectedTagId = this.selectedTagId;
        menu.doneLayout.setVisibility(View.VISIBLE);
        menu.emptyLayout.setVisibility(View.GONE);
        menu.addTagLayout.setOnClickListener(new DismissClickListener(menu));
        menu.editorContainer.setOnClickListener(new NoOpClickListener());
        final String text = "test";
        menu.titleText.setText(text);
        menu.hintText.setText(R.string.tagsWillBeVisibleHere);
        // Old rows are removed first, so repeated runs do not duplicate tags.
        menu.tagListContainer.removeAllViews();
        final Iterator iterator = tags.iterator();
        while (iterator.hasNext()) {
            final Tag tag = (Tag) iterator.next();
            final TagsListElement tagsListElement = new TagsListElement(menu.getContext());
            tagsListElement.bind(tag, false);
            tagsListElement.setOnClickListener((View.OnClickListener)new TagSelectListener(menu, tag));
            // Each row fills the container's width and wraps its height (-1 is MATCH_PARENT, -2 is
            // WRAP_CONTENT).
            menu.tagListContainer.addView((View)tagsListElement, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -2));
        }
        menu.confirmButton.setButton(new UiRunnable(menu, 0));
        menu.highlightTag(menu.selectedTagId);
        menu.cancelButton.setButton(new DispatchRunnable2(menu, 0));
    }

    public TagListUpdater(TagMenuView v, List list) {
        this.menu = v;
        this.tags = list;
        selectedTagId = -1;
    }
}

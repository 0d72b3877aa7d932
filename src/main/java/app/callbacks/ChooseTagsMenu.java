/*
 * A LinearLayout for picking, creating and assigning tags, either for one conversation or for a
 * group of selected conversations. updateViewsMultiple rebuilds the list for a group, and row taps
 * reach selectTagById, which marks only the tapped tag and records it in selectedTagId.
 * submitNewTag hands a new name to TagCreateTask on a new thread. The public fields are state
 * shared with the listeners and runnables in this package, such as tagCount for the tag limit and
 * onFinished for closing.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagEditor;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagsListElement;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

import java.util.Iterator;
import java.util.List;

import app.fenrolix.TextConcat;
import conversationmodel.Conversation;
import tagmodel.Tag;

public final class ChooseTagsMenu extends LinearLayout {
    public ConversationsRepository database;
    public List<Conversation> selectedConversations;
    public boolean tagsChanged;
    /**
     * Number of tags last loaded; TagCreateTask refuses new tags once this is 5 or more.
     */
    public int tagCount;
    public long conversationId;
    /**
     * Tag chosen for the group, or -1 when the last tap unmarked it; SaveTagsRunnable links it to
     * every selected conversation.
     */
    public long selectedTagId;
    public ThemeableTextView titleText;
    public ThemeableTextView subtitleText;
    public ThemeableLinearLayout addTagLayout;
    public LinearLayout tagsContainer;
    public LinearLayout cancelLayout;
    public LinearLayout editorLayout;
    public TagEditor tagEditor;
    public LinearLayout newTagLayout;
    public MultiUseButton doneButton;
    public MultiUseButton deleteButton;
    public MultiUseButton saveButton;
    public MultiUseButton cancelButton;
    public Runnable onFinished;

    /**
     * Switches to group mode. It stores tagId, wires the header listeners, titles the menu with
     * the joined names, and adds one full-width, wrap-height row per Tag in the list. getClass()
     * throws NullPointerException early if the menu is null.
     */
    public static void updateViewsMultiple(long tagId, ChooseTagsMenu chooseTagsMenu, List list) {
        chooseTagsMenu.getClass();
        Log.d("ChooseTagsMenu", "updateViewsMultiple: selectTag:" + tagId);
        chooseTagsMenu.selectedTagId = tagId;
        chooseTagsMenu.editorLayout.setVisibility(View.VISIBLE);
        chooseTagsMenu.newTagLayout.setVisibility(View.GONE);
        chooseTagsMenu.addTagLayout.setOnClickListener(new DoneCallbackClickListener(chooseTagsMenu));
        chooseTagsMenu.cancelLayout.setOnClickListener(new EmptyChooseClickListener());
        String selectionName = chooseTagsMenu.getSelectionName();
        chooseTagsMenu.titleText.setText(selectionName);
        chooseTagsMenu.subtitleText.setText(2131888287);
        chooseTagsMenu.tagsContainer.removeAllViews();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Tag tag = (Tag) it.next();
            TagsListElement element = new TagsListElement(chooseTagsMenu.getContext());
            element.bind(tag, false);
            element.setOnClickListener(new TagSelectClickListener(chooseTagsMenu, tag));
            chooseTagsMenu.tagsContainer.addView(element, new FrameLayout.LayoutParams(-1, -2));
        }
        chooseTagsMenu.doneButton.setButton(new ActionRunnable(chooseTagsMenu, 0));
        // Runs after the rows exist so the row with the stored id can be found and toggled; if no
        // row has that id, selectedTagId keeps the passed value.
        chooseTagsMenu.selectTagById(chooseTagsMenu.selectedTagId);
        chooseTagsMenu.cancelButton.setButton(new SettingsRunnable(chooseTagsMenu, 0));
    }

    /**
     * Needs at least one selected conversation. Example: for A, B, C the result is "A, B", then
     * the resource string, then "C". For A to E, the name built so far, "A, B, C", is formatted
     * together with the count 2.
     */
    private String getSelectionName() {
        String name = this.selectedConversations.get(0).getName();
        for (int i = 1; i < this.selectedConversations.size(); i++) {
            // From the fourth name on, the rest is summarized as a count
            if (i >= 3) {
                Object[] args = new Object[2];
                args[0] = name;
                args[1] = Integer.valueOf(this.selectedConversations.size() - i);
                String string = getContext().getString(2131888321, args);
                name = string;
                break;
            }
            name = TextConcat.builder(name, i == this.selectedConversations.size() - 1 ? getContext().getString(2131888320) : ", ").append(this.selectedConversations.get(i).getName()).toString();
        }
        return name;
    }

    /**
     * An empty name only shows a toast. Any other name goes to TagCreateTask for the duplicate and
     * limit checks.
     */
    public final void submitNewTag() {
        Tag tag = this.tagEditor.getTag();
        if (tag.name.equals("")) {
            Toast.makeText(getContext(), 2131888291, Toast.LENGTH_SHORT).show();
        } else {
            new Thread(new TagCreateTask(this, tag.name, new TagResultHandler(this, tag))).start();
        }
    }

    public final void selectTagById(long tagId) {
        for (int i = 0; i < this.tagsContainer.getChildCount(); i++) {
            TagsListElement tagsListElement = (TagsListElement) this.tagsContainer.getChildAt(i);
            // Tapping the marked tag again toggles it off and stores -1. Example: with tag 3
            // marked, selectTagById(3) leaves nothing marked.
            if (tagsListElement.getTagId() == tagId) {
                tagsListElement.toggleSelected();
                this.selectedTagId = tagsListElement.selected ? tagId : -1L;
            } else {
                Log.d("TagsListElement", "setSelected: FALSE");
                tagsListElement.showUnselected();
                tagsListElement.selected = false;
            }
        }
    }

    /**
     * Only calls super, so the view fields must be assigned before any method here is used.
     */
    public ChooseTagsMenu(Context context) {
        super(context);
    }

    /**
     * These interfaces declare no methods; holders cast them back to their concrete class, as
     * LoadTagsRunnable does.
     */
    public interface TagsCountCallback {
    }

    public interface TagsLoadCallback {
    }

    public interface TagsChangeCallback {
    }

    public interface TagCreateCallback {
    }
}

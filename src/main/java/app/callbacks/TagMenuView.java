/*
 * Tag menu panel. setupListeners wires its two buttons and makes the keyboard Done action call
 * submitTag. submitTag checks the editor's tag and hands it to a TagAddTask on a new thread.
 * highlightTag toggles the elements matching an id, unselects the rest and tracks the result in
 * selectedTagId. TagListUpdater fills tagCount and the list rows.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagEditor;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagsListElement;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

import tags.Tag;

public final class TagMenuView extends LinearLayout
{
    /**
     * Optional dismiss action; every caller shown checks it for null before running it.
     */
    public Runnable onDismiss;

    public ThemeableTextView titleText;
    public ThemeableTextView hintText;
    public LinearLayout emptyLayout;
    public LinearLayout doneLayout;
    public ThemeableLinearLayout addTagLayout;
    public LinearLayout tagListContainer;
    public MultiUseButton firstButton;
    public MultiUseButton secondButton;
    public MultiUseButton confirmButton;
    public MultiUseButton cancelButton;
    public LinearLayout editorContainer;
    public TagEditor tagEditor;
    /**
     * Number of tags last shown, set by TagListUpdater and compared with the limit of 5 in
     * TagAddTask.
     */
    public int tagCount;
    /**
     * Id of the highlighted tag, or -1 when none is selected.
     */
    public long selectedTagId;
    public ConversationsRepository database;

    public TagMenuView(Context context) {
        super(context);
    }

    public final void setupListeners()
    {
        hintText.setText(R.string.nTags);
        tagEditor.reset();
        firstButton.setButton(new DispatchRunnable(this, 0));

        secondButton.setButton(new ActionRunnable3(this, 0));

        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the Done action is handled: the tag is submitted, the keyboard is hidden
                // and true consumes the event. Other actions return false so default handling
                // applies.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    submitTag();

                    View view = tagEditor.getEditTagLabel();

                    Context context = getContext();
                    Log.d("KeyboardManager", "hide: ");
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        };

        tagEditor.getEditText().setOnEditorActionListener(onEditorActionListener);

        // Gives the empty layout at least the done layout's current height, which is 0 if
        // doneLayout has not been laid out yet.
        emptyLayout.setMinimumHeight(doneLayout.getHeight());
    }

    public final void submitTag()
    {
        Tag tag = tagEditor.getTag();

        // An empty name shows a label-required toast, and no task is started.
        if (tag.name.equals(""))
        {
            Toast.makeText(getContext(), R.string.labelRequired, Toast.LENGTH_SHORT).show();
            return;
        }

        String name = tag.name;
        TagAddTask task = new TagAddTask(this, name, new ConversationStoreBinder(this, tag));
        // TagAddTask reads the tag database, so it runs on a new thread instead of the UI thread.
        new Thread(task).start();
    }

    public final void highlightTag(long tagId)
    {
        for (int i = 0; i < tagListContainer.getChildCount(); i++) {
            TagsListElement el = (TagsListElement) tagListContainer.getChildAt(i);

            // selectedTagId follows the element's tagSelected flag after toggleSelection: it
            // becomes tagId when the flag is true and -1 otherwise.
            if (el.getTagId() == tagId) {
                el.toggleSelection();

                selectedTagId = el.tagSelected ? tagId : -1;
            } else {
                Log.d("TagsListElement", "setSelected: FALSE");
                el.showUnselected();
                el.tagSelected = false;
            }
        }
    }

    public interface TagAddListener {}

    public interface TagChangeListener {}
}

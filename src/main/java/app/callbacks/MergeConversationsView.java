/*
 * A LinearLayout for merging the selected conversations. setConversations fills it from a list of
 * two or more: one MergeListItem per conversation, an explanation and button labels chosen by
 * whether addresses repeat and whether any conversation is a group, and a merge-data request per
 * conversation. mergeSelected reads the alias row the user marked, queues a title update on the
 * repository executor and closes the view through onComplete.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationLoadTask;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.UpdateTitleCallback;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.MergeListItem;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.fenrolix.TextConcat;
import app.ui2.ResultDispatcher;
import conversationmodel.Conversation;
import logging.Logger2;
import review.ReviewPrompter;

public final class MergeConversationsView extends LinearLayout {
    /**
     * Holds ConversationItemView rows; AliasSelectClickListener keeps exactly one of them marked
     * per click.
     */
    public final LinearLayout aliasesContainer;
    public final LinearLayout buttonsLayout;
    public final LinearLayout cancelLayout;
    public final MultiUseButton mergeButton;
    public final ThemeableLinearLayout mergeButtonLayout;
    /**
     * Assigned only by setConversations when its list has more than one entry; the name and merge
     * methods read it.
     */
    public List<Conversation> selectedConversations;
    public final MultiUseButton secondaryButton;
    public final LinearLayout primaryLayout;
    public final LinearLayout itemsContainer;
    public final LinearLayout emptyLayout;
    public final MultiUseButton undoButton;
    /**
     * May be null; notifyDone checks before running it.
     */
    public final Runnable onComplete;
    public final ConversationsRepository database;
    public final ThemeableTextView selectionText;
    public final ThemeableTextView headerText;
    public final ThemeableTextView statusText;

    /**
     * Inflates the layout into this view before looking up the children, so every view field is
     * set once the constructor returns.
     */
    public MergeConversationsView(Context context, Runnable notifyDone) {
        super(context);
        this.onComplete = notifyDone;
        database = ConversationsRepository.getInstance(getContext());
        View.inflate(context, 2131558832, this);
        mergeButtonLayout = findViewById(R.id.mergeButtonLayout);
        cancelLayout = findViewById(R.id.cancelButton);
        selectionText = findViewById(R.id.tagsTitle);
        headerText = findViewById(R.id.tagsHeader);
        primaryLayout = findViewById(R.id.mainLayout);
        itemsContainer = findViewById(R.id.previewsLayout);
        statusText = findViewById(R.id.groupExplanation);
        buttonsLayout = findViewById(R.id.doneCancelLayout);
        mergeButton = findViewById(R.id.confirmButton);
        secondaryButton = findViewById(R.id.thirdButton);
        emptyLayout = findViewById(R.id.emptyView);
        aliasesContainer = findViewById(R.id.aliasesContainer);
        undoButton = findViewById(R.id.undoButton);
    }

    /**
     * The title and lookup key come from the marked alias row and are applied to conversationId
     * through ConversationLoadTask on the repository executor. notifyDone runs right after the
     * task is queued, not after it finishes; the review request follows.
     */
    public static void mergeSelected(MergeConversationsView mergeConversationsView, final long conversationId) {
        ConversationItemView selectedAlias = mergeConversationsView.getSelectedAlias();
        String title = selectedAlias.getConversationEntity().getTitle();
        String str = selectedAlias.getConversationEntity().lookupKey;
        ConversationsRepository conversationsRepository = mergeConversationsView.database;
        conversationsRepository.getClass();
        conversationsRepository.executor.execute(new ConversationLoadTask(conversationsRepository, conversationId, new ResultDispatcher<>(new UpdateTitleCallback(conversationsRepository, title, str))));
        mergeConversationsView.notifyDone();
        Object[] args = new Object[0];
        Logger2.instance.log("requestInAppReview MERGED CONVERSATION", args);
        ReviewPrompter.request(mergeConversationsView);
    }

    /**
     * Returns the first row whose selected flag is set. Otherwise it falls back to the first row,
     * which is null when the container has no children.
     */
    private ConversationItemView getSelectedAlias() {
        int i = 0;
        while (i < this.aliasesContainer.getChildCount()) {
            ConversationItemView conversationItemView = (ConversationItemView) this.aliasesContainer.getChildAt(i);
            if (conversationItemView.selected) {
                return conversationItemView;
            }
            i++;
        }
        return (ConversationItemView) this.aliasesContainer.getChildAt(0);
    }

    /**
     * Joins every name with ", " and puts the resource string, padded with spaces, before the last
     * name. Example: A, B, C gives "A, B " + string + " C". No count summary is used here.
     */
    private String getSelectionName() {
        String name = this.selectedConversations.get(0).getName();
        for (int i = 1; i < this.selectedConversations.size(); i++) {
            name = TextConcat.builder(name, i == this.selectedConversations.size() - 1 ? " " + getContext().getString(2131888320) + " " : ", ").append(this.selectedConversations.get(i).getName()).toString();
        }
        return name;
    }

    public final void notifyDone() {
        Runnable runnable = this.onComplete;
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void setConversations(List<Conversation> list) {
        this.primaryLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        // With zero or one conversation the view is only made visible; selectedConversations keeps
        // its earlier value.
        boolean hasSeveral = list.size() > 1;
        if (!hasSeveral) {
            return;
        }
        this.selectedConversations = list;
        list.size();
        this.buttonsLayout.setAlpha(1.0f);
        this.buttonsLayout.setVisibility(View.VISIBLE);
        this.primaryLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.mergeButton.setVisibility(View.VISIBLE);
        this.secondaryButton.setVisibility(View.VISIBLE);
        this.mergeButtonLayout.setOnClickListener(new CloseClickListener(this));
        this.cancelLayout.setOnClickListener(new EmptyMergeClickListener());
        String selectionName = getSelectionName();
        this.selectionText.setText(selectionName);
        this.headerText.setText(2131888138);
        this.itemsContainer.removeAllViews();
        // Each row shows its avatar and gets a ConfigFetchCallback, which fills the row's icons
        // with one icon per entity loaded.
        for (Conversation conversation : this.selectedConversations) {
            MergeListItem mergeListItem = new MergeListItem(getContext());
            Context context = getContext();
            mergeListItem.init(context);
            ConversationsRepository.loadAvatar(mergeListItem.avatarView, conversation);
            mergeListItem.repository.loadMergeData(conversation, new ConfigFetchCallback(mergeListItem));
            this.itemsContainer.addView(mergeListItem, new FrameLayout.LayoutParams(-1, -2));
        }
        this.mergeButton.setButton(new BatteryLogRunnable(this, 0));
        this.secondaryButton.setButton(new MergeRunnable(this, 0));
        // Collect every entry of the selection to detect duplicates
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        Iterator<Conversation> it = this.selectedConversations.iterator();
        boolean noneGrouped = false;
        while (it.hasNext()) {
            for (String str : it.next().addresses) {
                arrayList.add(str);
                hashSet.add(str);
            }
        }
        // Equal sizes mean no address occurs twice across the selection. Example: addresses {a, b}
        // and {b} give a list of 3 and a set of 2, which takes the duplicate branch that hides the
        // secondary button.
        if (hashSet.size() == arrayList.size()) {
            Iterator<Conversation> it2 = this.selectedConversations.iterator();
            // The loop stops at the first group conversation with noneGrouped still false; only
            // running out of conversations sets it true. So the secondary button shows only with
            // no repeated addresses and no groups.
            do {
                if (!it2.hasNext()) {
                    noneGrouped = true;
                    break;
                }
            } while (!it2.next().isGroup);
            if (noneGrouped) {
                this.statusText.setText(2131888135);
                this.mergeButton.setText(2131886305);
                this.secondaryButton.setVisibility(View.VISIBLE);
            } else {
                this.statusText.setText(2131888133);
                this.mergeButton.setText(2131886272);
                this.secondaryButton.setVisibility(View.GONE);
            }
        } else {
            this.statusText.setText(2131888134);
            this.mergeButton.setText(2131886274);
            this.secondaryButton.setVisibility(View.GONE);
        }
        // Cleared before the loads are requested, so rows from an earlier selection do not remain.
        this.aliasesContainer.removeAllViews();
        Iterator<Conversation> iterator = this.selectedConversations.iterator();
        while (iterator.hasNext()) {
            this.database.loadMergeData(iterator.next(), new AnalyticsListener(this));
        }
    }
}

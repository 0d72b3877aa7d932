/*
 * Feeds a RecyclerView with conversation rows. onCreateViewHolder inflates one row layout and
 * loads the read and unread alpha values. onBindViewHolder copies a ConversationWithMessages into
 * a ConversationViewHolder, setting the title, read state, selection styling, dimming, subtitle,
 * time, source icon, avatar and tag views in that order. Selection comes from the optional
 * selectionPredicate, and the holder's selected flag makes the selection animations run only when
 * that result changes. The holder keeps its conversation and tags between binds, so a recycled row
 * rebuilds its tag views only when the tag ids differ, and a long press passes the bound
 * conversation to longClickListener.
 */
package app.conversations.list;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mainscreen.TileChangeListener;
import app.mainscreen.TileFilter;
import app.onboarding5.HeaderBottomIntentClickListener;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations.utils.FadingEdgeLayout;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableBlurView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableBorderLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.blurview.BlurView;

import drawer.DrawerItem;
import conversation.Conversation;
import conversationitem.ConversationWithMessages;
import conversationitem.Tag;
import icons.ConversationIcons;
import tagviews.TagView;

import java.util.Arrays;
import java.util.List;

/**
 * Item ids come from the conversation ids in the conversations list, and every row uses the same
 * layout, so viewType is not used when creating holders.
 */
public final class AllConversationsListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "AllConversationsListAdapter";

    /**
     * Assigned in onCreateViewHolder from recyclerView, so it is null until the first holder has
     * been created.
     */
    public Context context;
    /**
     * Must be set before the first onCreateViewHolder call, because that method reads the context
     * from this field rather than from its parent argument.
     */
    public RecyclerView recyclerView;
    public List<ConversationWithMessages> conversations;

    public TileChangeListener longClickListener;
    /**
     * Null means no row matches, so every row is styled as unselected.
     */
    public TileFilter selectionPredicate;
    public TreeViewSettings settings;
    /**
     * Both are loaded again on each onCreateViewHolder and stay null until then, yet
     * updateReadState and the bind code read them through getFloat.
     */
    public TypedValue readAlpha, unreadAlpha;

    /**
     * Shows the unread indicator only when the conversation has unread messages and is not marked
     * seen. For example, unreadCount 3 with seen false gives the regular font, keeps the current
     * style and sets full opacity, while the same count with seen true hides the indicator and
     * applies the medium font at the unreadAlpha value.
     */
    public void updateReadState(ConversationViewHolder vh) {
        if (vh.unread && !vh.conversation.seen) {
            vh.unreadIndicator.setVisibility(View.VISIBLE);
            vh.subtitleView.setTypeface(context.getResources().getFont(R.font.aspekta_regular), vh.subtitleView.getTypeface().getStyle());
            vh.subtitleView.setAlpha(1f);
        } else {
            vh.unreadIndicator.setVisibility(View.GONE);
            vh.subtitleView.setTypeface(context.getResources().getFont(R.font.aspekta_medium), Typeface.NORMAL);
            vh.subtitleView.setAlpha(unreadAlpha.getFloat());
        }
    }

    @Override public int getItemCount() {return conversations.size();}

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this value only when stable ids are enabled, so two entries that share
        // a conversation id would be treated as the same row.
        return conversations.get(position).conversation.id;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // ViewHolder instance
        ConversationViewHolder vh = (ConversationViewHolder) holder;

        // populate the conversation object of this view holder
        ConversationWithMessages item = conversations.get(position);
        // Kept on the holder because updateReadState, the selection code and the long-press
        // listener all read the conversation from here rather than from the list.
        vh.conversation = item.conversation;

        // set title text
        String title = vh.conversation.getTitle();
        vh.titleView.setText(title);

        // determine unread status
        vh.unread = vh.conversation.unreadCount > 0;
        vh.countView.setVisibility(View.GONE); // the text count indicator stays hidden

        // set subtitle text style
        updateReadState(vh);




        // With no predicate, every conversation counts as outside the filter.
        boolean inFilter = false;
        if (selectionPredicate != null) {
            inFilter = selectionPredicate.test(vh.conversation);
        }

        // Styling is changed only when the result differs from the holder's last state. Because
        // selected starts as true, the first bind of a row that does not match runs the unselect
        // branch once, while a recycled holder whose result is unchanged keeps the styling it
        // already has.
        if (vh.selected != inFilter) {
            Log.d(TAG, "toggleConversationSelected: " + vh.conversation.getIdentifier() + ": " + inFilter);
            if (inFilter) {
                Log.d(TAG, "toggleConversationSelected: SELECT");

                vh.borderLayout.setHighlighted(true);

                // zero margins for the border layer
                ViewGroup.MarginLayoutParams borderLayoutViewParams = (ViewGroup.MarginLayoutParams) vh.borderLayout
                        .getLayoutParams();
                // Zero margins let the highlighted border fill the whole row height.
                borderLayoutViewParams.topMargin = 0;
                borderLayoutViewParams.bottomMargin = 0;
                vh.borderLayout.setLayoutParams(borderLayoutViewParams);

                //hide blur view
                vh.blurView.setVisibility(View.GONE);

                //shrink avatar
                vh.avatarView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200);

                // Set the scale to 0 so the view grows
                vh.blurOverlay.setScaleX(0);
                vh.blurOverlay.setScaleY(0);
                vh.blurOverlay.setVisibility(View.VISIBLE);
                vh.blurOverlay.animate().scaleX(1).scaleY(1).setDuration(200);

                // fading edge
                vh.fadingEdge.setVisibility(View.VISIBLE);

                //hide
                vh.subtitleView.setVisibility(View.GONE);

                vh.unselectedContainer.setVisibility(View.GONE);

                //tags, increase size
                vh.tagsLayout.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200);
                vh.tagsLayout.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                Log.d(TAG, "toggleConversationSelected: UNSELECT");

                vh.borderLayout.setHighlighted(false);

                //set original margin for border layer
                ViewGroup.MarginLayoutParams borderLayoutViewParams = (ViewGroup.MarginLayoutParams) vh.borderLayout
                        .getLayoutParams();

                // The margin resource is resolved as a pixel size, so the unselected margins
                // follow the screen density.
                int marginFourDpInPx = vh.itemView
                        .getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.margin_4);

                // Top and bottom margins are restored to the same value that the select branch set
                // to zero.
                borderLayoutViewParams.bottomMargin = borderLayoutViewParams.topMargin = marginFourDpInPx;
                vh.borderLayout.setLayoutParams(borderLayoutViewParams);

                //show blur view
                vh.blurView.setVisibility(View.VISIBLE);

                //restore avatar size
                vh.avatarView.animate().scaleX(1f).scaleY(1f).setDuration(200);

                // hide the overlay
                vh.blurOverlay.setVisibility(View.GONE);

                //show (subtitle)
                vh.subtitleView.setAlpha(unreadAlpha.getFloat());
                vh.subtitleView.setVisibility(View.VISIBLE);

                // restore text styling
                vh.subtitleView.setAlpha(unreadAlpha.getFloat());
                // Reapplies the unread indicator, font and alpha, because the select branch hid
                // the subtitle and only the read-state rules should decide how it looks now.
                updateReadState(vh);

                // fading edge
                vh.fadingEdge.setVisibility(View.GONE);

                vh.unselectedContainer.setVisibility(View.VISIBLE);

                //tags, decrease size
                vh.tagsLayout.animate().scaleX(1f).scaleY(1f).setDuration(200);
                vh.tagsLayout.setGravity(Gravity.NO_GRAVITY);
            }

            // Records the applied state so the next bind can skip the animations when nothing
            // changed.
            vh.selected = inFilter;
        }


        // seen conversations are shown dimmed
        boolean isSeen = vh.conversation.seen;


        // Seen takes precedence over the unread count: the indicator is hidden and the text, icons
        // and tags are dimmed to readAlpha even when unreadCount is above zero. Because this block
        // runs after the selection block, its subtitle alpha is the one that remains.
        if (isSeen) {
            vh.readIcon.setVisibility(View.VISIBLE);
            float alpha = vh.getOuter().readAlpha.getFloat();
            vh.unreadIndicator.setVisibility(View.GONE);
            vh.titleView.setAlpha(alpha);
            vh.subtitleView.setAlpha(alpha);
            vh.timeView.setAlpha(alpha);
            vh.sourceIcon.setAlpha(alpha);
            vh.countView.setAlpha(alpha);
            vh.detailsLayout.setAlpha(alpha);
        } else {
            vh.readIcon.setVisibility(View.GONE);
            vh.titleView.setAlpha(1f);
            vh.timeView.setAlpha(1f);
            vh.sourceIcon.setAlpha(1f);
            vh.countView.setAlpha(1f);
            vh.detailsLayout.setAlpha(1f);
            // For conversations that are not seen, everything returns to full opacity, and
            // updateReadState then sets the subtitle font, alpha and indicator from the unread
            // flag.
            vh.getOuter().updateReadState(vh);
        }


        // subtitle text
        vh.subtitleView.setText(vh.conversation.lastMessageText);

        // time text
        vh.timeView.setText(AppUtils.formatRelativeDate(vh.conversation.timestamp));


        // source icon
        vh.sourceIcon.setImageResource(ConversationIcons.forSource(vh.conversation.source));


        // avatar
        ConversationsRepository.loadAvatar(vh.avatarView, vh.conversation);


        // region Tags
        // the tag views are rebuilt only when the set of tag ids changed
        item = conversations.get(position);
        // A single params object is shared by all tag views added during this bind.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        List<Tag> newTags = item.tags;
        List<Tag> oldTags = vh.tags;
        boolean same = true;
        // Tags are compared by id, ignoring order. For example, an old list of ids [1,2] and a new
        // list of [2,1] count as the same and are not rebuilt, while an old [1,2] and a new [1,3]
        // fail on id 3 and are rebuilt.
        if (newTags != null && oldTags != null && newTags.size() == oldTags.size()) {
            // Marks which old tags were matched by at least one new tag.
            boolean[] found = new boolean[oldTags.size()];
            Arrays.fill(found, false);
            for (Tag nt : newTags) {
                boolean foundAll = false;
                for (int j = 0; j < oldTags.size(); j++) {
                    Tag ot = oldTags.get(j);
                    if (nt.id == ot.id) {
                        found[j] = true;
                        foundAll = true;
                        break;
                    }
                }
                if (!foundAll) {
                    same = false;
                    break;
                }
            }
            // An old tag left unmatched means a duplicate id in the new list covered two slots.
            // For example, an old [1,2] and a new [1,1] pass the first loop but leave id 2
            // unmatched, so the tags are rebuilt.
            for (boolean valid : found) {
                if (!valid) {
                    same = false;
                    break;
                }
            }
        } else {
            // A null list on either side, or lists of different sizes, always forces a rebuild.
            same = false;
        }
        if (!same) {
            // Old tag views are cleared before new ones are added, and the new list is kept so the
            // next bind compares against it.
            vh.detailsLayout.removeAllViews();
            vh.tags = newTags;
            for (Tag tg : newTags) {
                TagView vw = new TagView(context);
                vw.bind(tg);
                vh.detailsLayout.addView(vw, lp);
            }
        }
        //endregion
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d(TAG, "tree_freeze_test AllConversationsListAdapteronCreateViewHolder() called with: parent = [" + parent + "], viewType = [" + viewType + "]");

        // The context comes from the recyclerView field, which must already be assigned at this
        // point.
        this.context = recyclerView.getContext();


        // let children draw outside their bounds
        parent.setClipChildren(false);
        parent.setClipToPadding(false);


        // alpha
        readAlpha = new TypedValue();
        // The value is resolved so that getFloat later reads the dimension as a plain float.
        context.getResources().getValue(R.dimen.alpha_read, readAlpha, true);


        unreadAlpha = new TypedValue();
        context.getResources().getValue(R.dimen.alpha_unread, unreadAlpha, true);


        // layout
        int layoutId = R.layout.item_adaptive_layout;

        // The view is not attached here because RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);


        return new ConversationViewHolder(view);
    }



    /**
     * Holds the row's child views plus per-row state (selected, unread, conversation, tags), which
     * the adapter reads and updates on each bind.
     */
    public final class ConversationViewHolder extends RecyclerView.ViewHolder {

        // whether the item is currently shown as selected
        public boolean selected = true;
        public final ThemeableBlurView blurView;
        public final ThemeableBorderLayout borderLayout;
        public final ImageView avatarView;
        public final BlurView blurOverlay;
        public final LinearLayout unselectedContainer;
        public final ThemeableTextView titleView;
        public final FadingEdgeLayout fadingEdge;

        /**
         * This stays null until the first bind, and the long-press listener passes whatever value
         * it holds at the time of the press.
         */
        public Conversation conversation;
        public boolean unread = false;

        public final TextView countView;
        public final ThemeableTextView subtitleView;

        public final ThemeableLinearLayout unreadIndicator;
        public final ThemeableTextView timeView;


        public final ThemeableImageView readIcon;
        public final ThemeableImageView sourceIcon;
        /**
         * The tag list from the last rebuild, used only for the id comparison on the next bind.
         */
        public List<Tag> tags;

        public final LinearLayout tagsLayout;
        public final LinearLayout detailsLayout;


        public ConversationViewHolder(View view) {
            super(view);


            this.blurView = view.findViewById(R.id.holder_blur_view);
            this.borderLayout = view.findViewById(R.id.border_view_layer);
            this.avatarView = view.findViewById(R.id.avatar);
            this.blurOverlay = view.findViewById(R.id.blur_view_overlay);
            RelativeLayout contentLayout = view.findViewById(2131362252);
            this.titleView = view.findViewById(2131362253);
            this.countView = view.findViewById(2131362265);
            this.fadingEdge = view.findViewById(2131363551);
            this.detailsLayout = view.findViewById(2131362268);
            this.subtitleView = view.findViewById(2131362259);
            this.unselectedContainer = view.findViewById(R.id.layout_not_selected_container);
            this.unreadIndicator = view.findViewById(2131362902);
            this.timeView = view.findViewById(2131363645);
            this.tagsLayout = view.findViewById(2131362267);
            this.readIcon = view.findViewById(2131362261);
            this.sourceIcon = view.findViewById(2131362266);


            this.borderLayout.setOnClickListener(new HeaderBottomIntentClickListener(this, 1));


            // Haptic feedback is turned off on the view itself, and the view is then passed to
            // DrawerItem.handleLongPress along with the adapter's settings.
            this.borderLayout.setHapticFeedbackEnabled(false);
            this.borderLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {

                    DrawerItem.handleLongPress(getOuter().settings, view);

                    TileChangeListener listener = getOuter().longClickListener;
                    if (listener != null) {
                        listener.onItemRemoved(conversation);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same touch.
                    return true;
                }
            });
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleView.getText() + "'";
        }

        /**
         * Lets the anonymous long-click listener reach the adapter's settings and
         * longClickListener.
         */
        final AllConversationsListAdapter getOuter(){
            return AllConversationsListAdapter.this;
        }
    }
}

/*
 * Binds a list of conversations to tile views in a RecyclerView. onCreateViewHolder inflates each
 * tile and loads the context and two alpha values from resources. onBindViewHolder fills the tile
 * from the conversation at that position and picks fonts and alpha by pinned and unread state. It
 * switches the tile between checked and normal looks when checkedPredicate's answer changes, and
 * rebuilds tag views only when the tag ids change. Clicks and long clicks on a tile reach
 * clickListener as onItemAdded and onItemRemoved with that tile's conversation.
 */
package conversationlist;

import feedback.HapticFeedback;

import app.util.AppUtils;
import app.mainscreen.TileChangeListener;
import app.mainscreen.TileFilter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

import entities.Conversation;
import relations.ConversationWithMessages;
import relations.Tag;
import icons.ConversationIcons;
import tagviews.TagView;

import java.util.Arrays;
import java.util.List;

public final class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data; each position's conversation supplies the tile content, the item id and the
     * tag list.
     */
    public List<ConversationWithMessages> conversations;
    public TreeViewSettings settings;
    public Context context;
    /**
     * selectedAlpha and unselectedAlpha are filled from resources in onCreateViewHolder, so
     * binding reads the values set when a holder was created.
     */
    public TypedValue selectedAlpha;
    public TypedValue unselectedAlpha;
    /**
     * May be null; both the click and long-click paths check it first, so tiles then report
     * nothing to it.
     */
    public TileChangeListener clickListener;
    /**
     * Decides for each conversation whether its tile shows the checked look; null means no tile is
     * checked.
     */
    public TileFilter checkedPredicate;

    /**
     * Looks up every tile view once from the inflated layout, and keeps the bound conversation,
     * its shown tags and its checked and unread state between binds.
     */
    public final class ConversationViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout container;
        public final BlurView checkBlur;
        public final ImageView avatarImage;
        public final ThemeableImageView icon;
        public final ThemeableTextView timeText;
        public final TextView badge;
        public final ThemeableTextView titleText;
        public final LinearLayout tagContainer;
        public final ThemeableTextView messageText;

        public final ThemeableBorderLayout borderLayout;
        /**
         * Tags whose views are currently in tagContainer; each bind compares the new list against
         * them to decide whether to rebuild.
         */
        public List<Tag> tags;
        public final LinearLayout avatarRow;
        public Conversation conversation;
        /**
         * Starts true, so a new holder whose conversation is not checked runs the unchecked branch
         * on its first bind and gets its tile margins then.
         */
        public boolean isChecked = true;
        /**
         * Set on each bind from the conversation's unread count and read by applyTypeface.
         */
        public boolean hasUnread = false;
        public final ThemeableImageView pinIcon;
        public final ThemeableLinearLayout overlay;
        public final LinearLayout normalContent;
        public final FadingEdgeLayout checkedOverlay;

        public ConversationViewHolder(@NonNull final View content) {
            super(content);

            this.container = content.findViewById(R.id.conversation_item_container);
            ThemeableBlurView mImageBlurView = content.findViewById(R.id.blur_view_on_tile);

            this.borderLayout = content.findViewById(R.id.resizable_square_layout);
            this.avatarImage = content.findViewById(R.id.conversation_item_avatar);
            this.checkBlur = content.findViewById(R.id.check_blur);
            RelativeLayout labelWrapper = content.findViewById(R.id.vertical_label_wrapper);
            this.titleText = content.findViewById(R.id.conversation_item_title);
            this.badge = content.findViewById(R.id.conversation_item_badge);
            this.checkedOverlay = content.findViewById(R.id.checked_overlay);

            this.tagContainer = content.findViewById(R.id.tags_vertical_linear_layout);
            this.messageText = content.findViewById(R.id.conversation_item_message);
            this.normalContent = content.findViewById(R.id.normal_content);
            this.overlay = content.findViewById(R.id.overlay);
            this.timeText = content.findViewById(R.id.conversation_item_time);
            this.avatarRow = content.findViewById(R.id.horizontal_label_wrapper);
            this.pinIcon = content.findViewById(R.id.pin_icon);
            this.icon = content.findViewById(R.id.icon);

            // Reset the container's vertical margins.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) this.container.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            this.container.setLayoutParams(layoutParams);

            // Forward clicks on the tile to the click listener.
            this.borderLayout.setOnClickListener(new ClickHandler(this, 0));

            // The tile blur is not shown.
            mImageBlurView.setVisibility(View.GONE);

            // Turns off the view's own long-press haptic, leaving HapticFeedback.perform in the
            // long-click handler as the only feedback.
            this.borderLayout.setHapticFeedbackEnabled(false);

            // Long click gives feedback and notifies the click listener.
            this.borderLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    HapticFeedback.perform(outerAdapter().settings, view);

                    TileChangeListener clickListener = outerAdapter().clickListener;

                    if (clickListener != null) {
                        // The conversation is read from the holder at the moment of the long
                        // press, so it is whichever conversation was bound last.
                        clickListener.onItemRemoved(conversation);
                    }

                    // Returning true consumes the long press, so the tile's click listener does
                    // not also fire.
                    return true;
                }
            });
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + titleText.getText() + "'";
        }

        /**
         * Gives ClickHandler and the long-click handler access to the enclosing adapter's listener
         * and settings.
         */
        final ConversationListAdapter outerAdapter() {
            return ConversationListAdapter.this;
        }
    }

    /**
     * Read or pinned tiles get the book font in normal style, a hidden overlay and message alpha
     * 0.7. Unread, unpinned tiles get the bold font in each view's current style, a visible
     * overlay and full message alpha. Callers in onBindViewHolder may set the message alpha again
     * afterwards.
     */
    public void applyTypeface(final ConversationViewHolder holder) {
        if (!holder.hasUnread || holder.conversation.pinned) {
            holder.overlay.setVisibility(View.GONE);
            holder.titleText.setTypeface(
                    context
                            .getResources()
                            .getFont(R.font.atkinson_hyperion_ttf_book),
                    Typeface.NORMAL
            );
            holder.messageText.setTypeface(
                    context
                            .getResources()
                            .getFont(R.font.atkinson_hyperion_ttf_book),
                    Typeface.NORMAL
            );
            holder.messageText.setAlpha(0.7f);
        } else {
            holder.overlay.setVisibility(View.VISIBLE);
            holder.titleText.setTypeface(
                    context
                            .getResources()
                            .getFont(R.font.atkinson_hyperion_ttf_bold),
                    holder.titleText.getTypeface().getStyle()
            );
            holder.messageText.setTypeface(
                    context
                            .getResources()
                            .getFont(R.font.atkinson_hyperion_ttf_bold),
                    holder.messageText.getTypeface().getStyle()
            );
            holder.messageText.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the conversation's id as the item id, which RecyclerView consults when stable ids
        // are enabled.
        return this.conversations.get(position).conversation.id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;

        viewHolder.conversation = this.conversations.get(position).conversation;

        viewHolder.titleText.setText(this.conversations.get(position).conversation.getTitle());
        // A tile counts as unread when unreadCount is above 0; applyTypeface reads this flag, so
        // it must be set before the call below.
        viewHolder.hasUnread = viewHolder.conversation.unreadCount > 0;

        viewHolder.badge.setVisibility(View.GONE);

        viewHolder.messageText.setMaxLines(2);
        this.applyTypeface(viewHolder);

        // Pinned tiles dim their text, icon, badge and tags to selectedAlpha and hide the overlay
        // that applyTypeface may have shown; unpinned tiles reset those views to full alpha.
        if (viewHolder.conversation.pinned) {
            viewHolder.pinIcon.setVisibility(View.VISIBLE);
            float alpha = this.selectedAlpha.getFloat();
            viewHolder.overlay.setVisibility(View.GONE);
            viewHolder.titleText.setAlpha(alpha);
            viewHolder.messageText.setAlpha(alpha);
            viewHolder.timeText.setAlpha(alpha);
            viewHolder.icon.setAlpha(alpha);
            viewHolder.badge.setAlpha(alpha);
            viewHolder.tagContainer.setAlpha(alpha);
        } else {
            viewHolder.pinIcon.setVisibility(View.GONE);
            this.applyTypeface(viewHolder);
            viewHolder.titleText.setAlpha(1);
            viewHolder.timeText.setAlpha(1);
            viewHolder.icon.setAlpha(1);
            viewHolder.badge.setAlpha(1);
            viewHolder.tagContainer.setAlpha(1);
        }

        // With no predicate, every tile is treated as unchecked. The look changes only when this
        // answer differs from the holder's stored state, so the 200 ms animations run on a
        // transition, not on every rebind.
        final boolean shouldBeChecked = this.checkedPredicate != null && this.checkedPredicate.test(viewHolder.conversation);
        if (viewHolder.isChecked != shouldBeChecked) {
            if (shouldBeChecked) {
                // Checked look: the border is checked and its margins removed, and the avatar
                // shrinks to 90%. The check blur grows from scale 0 to 1, the message and normal
                // content are hidden behind the checked overlay, and the avatar row grows to 120%
                // and is centred vertically.
                viewHolder.borderLayout.setChecked(true);

                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) viewHolder.borderLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = 0;
                viewHolder.borderLayout.setLayoutParams(layoutParams);

                viewHolder.avatarImage.animate().scaleX(0.90f).scaleY(0.90f).setDuration(200);

                viewHolder.checkBlur.setScaleX(0f);
                viewHolder.checkBlur.setScaleY(0f);
                viewHolder.checkBlur.setVisibility(View.VISIBLE);
                viewHolder.checkBlur.animate().scaleX(1f).scaleY(1f).setDuration(200);

                viewHolder.checkedOverlay.setVisibility(View.VISIBLE);
                viewHolder.messageText.setVisibility(View.GONE);
                viewHolder.normalContent.setVisibility(View.GONE);
                viewHolder.avatarRow.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200);
                viewHolder.avatarRow.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                viewHolder.borderLayout.setChecked(false);

                // Unchecked look: tile_margin is restored above and below, and the avatar and
                // avatar row return to scale 1. The blur is hidden, the message and normal content
                // are shown again, and the row's gravity is cleared.
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) viewHolder.borderLayout.getLayoutParams();
                Context context = viewHolder.itemView.getContext();
                layoutParams.topMargin =
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.tile_margin);
                layoutParams.bottomMargin =
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.tile_margin);
                viewHolder.borderLayout.setLayoutParams(layoutParams);

                viewHolder.avatarImage.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);

                viewHolder.checkBlur.setVisibility(View.GONE);
                viewHolder.messageText.setAlpha(this.unselectedAlpha.getFloat());
                viewHolder.messageText.setVisibility(View.VISIBLE);
                viewHolder.messageText.setAlpha(this.unselectedAlpha.getFloat());
                this.applyTypeface(viewHolder);
                viewHolder.checkedOverlay.setVisibility(View.GONE);
                viewHolder.normalContent.setVisibility(View.VISIBLE);
                viewHolder.avatarRow.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
                viewHolder.avatarRow.setGravity(0);
            }

            // Stored so the next bind can tell whether the checked look needs to change.
            viewHolder.isChecked = shouldBeChecked;
        }

        viewHolder.messageText.setText(this.conversations.get(position).conversation.lastMessage);
        viewHolder.timeText.setText(
                AppUtils.formatRelativeDate(viewHolder.conversation.timestamp));
        viewHolder.icon.setImageResource(
                ConversationIcons.getIconResource(this.conversations.get(position).conversation.source));

        ConversationsRepository.loadAvatar(viewHolder.avatarImage, viewHolder.conversation);

        // Only rebuild the tag views when the tag ids differ from the ones already shown.

        ConversationWithMessages conversationWithMessages = this.conversations.get(position);

        // A single wrap-content params object shared by all tag views added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        List<Tag> allTags = conversationWithMessages.tags;
        List<Tag> previousTags = viewHolder.tags;
        boolean identicalTagLists = true;
        // A missing list on either side, or a difference in size, forces a rebuild.
        if (allTags == null || previousTags == null || allTags.size() != previousTags.size()) {
            identicalTagLists = false;
        } else {
            // Otherwise each new tag id must match some previous id, and every previous slot must
            // be matched. Example: previous ids 3 and 5 with new ids 5 and 3 match, so nothing is
            // rebuilt. New ids 3 and 3 both mark slot 0 and leave slot 1 unmatched, so the views
            // are rebuilt.
            boolean[] found = new boolean[previousTags.size()];
            Arrays.fill(found, false);
            outer:
            for (Tag tag : allTags) {
                for (int i = 0; i < previousTags.size(); ++i) {
                    if (tag.id == previousTags.get(i).id) {
                        found[i] = true;
                        // Moves on to the next new tag as soon as one match is found, so a tag
                        // marks at most one slot.
                        continue outer;
                    }
                }
                identicalTagLists = false;
                break;
            }
            for (boolean foundTag : found) {
                if (!foundTag) {
                    identicalTagLists = false;
                    break;
                }
            }
        }
        if (!identicalTagLists) {
            // Replaces the old views and remembers the new list, so the next bind compares against
            // it.
            viewHolder.tagContainer.removeAllViews();
            viewHolder.tags = allTags;

            for (Tag tag : allTags) {
                TagView tagView = new TagView(this.context);
                tagView.bindTag(tag);
                viewHolder.tagContainer.addView(tagView, params);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int viewType) {
        // Refreshes the shared context and reloads both alpha values each time a holder is
        // created; onBindViewHolder reads these adapter-wide fields.
        this.context = viewGroup.getContext();
        // Lets tiles draw outside their own bounds and into the parent's padding.
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);

        this.selectedAlpha = new TypedValue();
        this.context.getResources().getValue(R.dimen.selected_alpha, this.selectedAlpha, true);

        this.unselectedAlpha = new TypedValue();
        this.context.getResources().getValue(R.dimen.unselected_alpha, this.unselectedAlpha, true);

        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.fragment_conversation_list_item, viewGroup, false);

        return new ConversationViewHolder(view);
    }
}

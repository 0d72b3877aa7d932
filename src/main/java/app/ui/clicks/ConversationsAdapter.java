package app.ui.clicks;

import app.util.AppUtils;
import app.haptics.HapticsHelper;
import app.messaging.ConversationIcons;
import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;
import app.mainscreen.TileChangeListener;
import app.mainscreen.TileFilter;
import app.ui.labels.LabelChipView;
import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations.utils.FadingEdgeLayout;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableBorderLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.blurview.BlurView;
import miravia.Conversation;

import android.content.Context;
import android.graphics.Typeface;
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

import java.util.Arrays;
import java.util.List;

public final class ConversationsAdapter extends RecyclerView.Adapter {

    public List<ConversationWithMessages> conversations;
    public Context context;



    public TileFilter selectionChecker;
    public TileChangeListener longClickListener;

    public TypedValue sizeValue;
    public TypedValue alphaValue;

    public TreeViewSettings settings;

    @Override
    public final long getItemId(int i) {
        ConversationWithMessages item = conversations.get(i);
        return item.mergedEntity.id;
    }

    @Override
    public final int getItemCount() {
        return conversations.size();
    }

    public final void updateTitleStyle(ConversationViewHolder holder) {
        boolean hasUnread = holder.hasUnread;

        View highlightView = holder.highlightView;
        ThemeableTextView subtitleView = holder.subtitleView;

        if (hasUnread && !holder.conversation.isMuted) {
            highlightView.setVisibility(View.VISIBLE);
            subtitleView.setTypeface(context.getResources().getFont(R.font.lato_bold),subtitleView.getTypeface().getStyle());
            subtitleView.setAlpha(1.0f);
        } else {
            highlightView.setVisibility(View.GONE);
            subtitleView.setTypeface(context.getResources().getFont(R.font.lato),Typeface.NORMAL);
            subtitleView.setAlpha(0.7f);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        ConversationViewHolder holder = (ConversationViewHolder) holder_;

        List<ConversationWithMessages> items = this.conversations;
        holder.conversation = items.get(position).mergedEntity;
        holder.titleView.setText(holder.conversation.getNicknameOrDisplayName());
        holder.hasUnread = holder.conversation.unreadNotificationCount > 0;
        holder.placeholderView.setVisibility(View.GONE);
        holder.subtitleView.setMaxLines(2);
        updateTitleStyle(holder);

        if (!holder.conversation.isMuted) {
            holder.badgeIcon.setVisibility(View.GONE);
            holder.getAdapter().updateTitleStyle(holder);

            holder.titleView.setAlpha(1f);
            holder.timeView.setAlpha(1f);
            holder.statusIcon.setAlpha(1f);
            holder.placeholderView.setAlpha(1f);
            holder.tagContainer.setAlpha(1f);

        } else {

            holder.badgeIcon.setVisibility(View.VISIBLE);

            float a = holder.getAdapter().sizeValue.getFloat();

            holder.highlightView.setVisibility(View.GONE);

            holder.titleView.setAlpha(a);
            holder.subtitleView.setAlpha(a);
            holder.timeView.setAlpha(a);
            holder.statusIcon.setAlpha(a);
            holder.placeholderView.setAlpha(a);
            holder.tagContainer.setAlpha(a);


        }

        boolean isSelected = selectionChecker != null && selectionChecker.test(holder.conversation);
        if (holder.selected != isSelected) {
            boolean expanded = isSelected;
            ThemeableBorderLayout container = holder.borderLayout;
            View expand = holder.expandedView;
             View fadingEdge = holder.fadingEdge;
             LinearLayout chipsLayout = holder.chipsLayout;
             ImageView avatar = holder.avatar;
             BlurView blurView = holder.blurView;
             if (expanded) {
                container.setHighlighted(true);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = 0;
                container.setLayoutParams(params);
                avatar.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200);
                blurView.setScaleX(0f);
                blurView.setScaleY(0f);
                blurView.setVisibility(View.VISIBLE);
                blurView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
                fadingEdge.setVisibility(View.VISIBLE);
                 ThemeableTextView subtitleView = holder.subtitleView;
                 subtitleView.setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
                 chipsLayout.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200);
                 chipsLayout.setGravity(Gravity.CENTER_VERTICAL);

            } else {
                    container.setHighlighted(false);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                    int margin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.small_content_margin);
                    params.topMargin = margin;
                    params.bottomMargin = margin;
                    container.setLayoutParams(params);
                    ThemeableTextView subtitleView = holder.subtitleView;
                    avatar.animate().scaleX(1f).scaleY(1f).setDuration(200);
                    blurView.setVisibility(View.GONE);
                    subtitleView.setAlpha(alphaValue.getFloat());
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setAlpha(alphaValue.getFloat());

                    updateTitleStyle(holder);
                    fadingEdge.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                chipsLayout.animate().scaleX(1f).scaleY(1f).setDuration(200);
                chipsLayout.setGravity(Gravity.NO_GRAVITY);
            }
            holder.selected = isSelected;
        }


        holder.subtitleView.setText(holder.conversation.lastMessage);
        holder.timeView.setText(AppUtils.formatRelativeDate(holder.conversation.lastMessageTimestamp.longValue()));

        holder.statusIcon.setImageResource(ConversationIcons.getAltIconRes(holder.conversation.lastMessagingService));

        ConversationsRepository.loadAvatar(holder.avatar, holder.conversation);
        ConversationWithMessages item = items.get(position);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        List<Tag> newTags = item.tags;
        List<Tag> oldTags = holder.labels;

        // Skip rebuilding the chips when the same tags are already shown
        compareTags:
        {
            if (newTags != null && oldTags != null && newTags.size() == oldTags.size()) {
                int size = oldTags.size();
                boolean[] matched = new boolean[size];
                Arrays.fill(matched, false);
                nextTag:
                for (Tag tag : newTags) {
                    for (int index = 0; index < oldTags.size(); index++) {
                        Tag oldTag = oldTags.get(index);
                        if (tag.tagId == oldTag.tagId) {
                            matched[index] = true;
                            continue nextTag;
                        }
                    }
                    break compareTags;
                }
                int index = 0;
                while (true) {
                    if (index >= size) {
                        return;
                    }
                    if (!matched[index]) {
                        break;
                    }
                    index++;
                }
            }
        }

        holder.tagContainer.removeAllViews();
        holder.labels = newTags;

        for (Tag tag : newTags) {
            LabelChipView chip = new LabelChipView(this.context);
            chip.bind(tag);
            holder.tagContainer.addView(chip, layoutParams);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        context = parent.getContext();



        parent.setClipChildren(false);

        parent.setClipToPadding(false);

        sizeValue = new TypedValue();
        context.getResources().getValue(R.dimen.line_height_condensed, sizeValue, true);
        alphaValue = new TypedValue();
        context.getResources().getValue(R.dimen.read_conversation_alpha, alphaValue, true);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_list, parent, false);
        return new ConversationViewHolder(view);
    }

    public final class ConversationViewHolder extends RecyclerView.ViewHolder {

        public final ThemeableBorderLayout borderLayout;

        public final ImageView avatar;

        public final BlurView blurView;

        public final ThemeableTextView titleView;

        public final TextView placeholderView;

        public final FadingEdgeLayout fadingEdge;

        public final LinearLayout tagContainer;

        public final ThemeableTextView subtitleView;

        public final ThemeableLinearLayout highlightView;

        public final LinearLayout expandedView;

        public final ThemeableTextView timeView;

        public final LinearLayout chipsLayout;

        public final ThemeableImageView badgeIcon;

        public final ThemeableImageView statusIcon;

        public boolean selected = true;

        public List<Tag> labels;

        public boolean hasUnread = false;

        public Conversation conversation;

        final ConversationsAdapter getAdapter() {
            return ConversationsAdapter.this;
        }

        @Override
        public final String toString() {
            return super.toString() + " '" + this.titleView.getText() + "'";
        }

        public ConversationViewHolder(View view) {
            super(view);


            this.borderLayout = (ThemeableBorderLayout) view.findViewById(R.id.border);
            this.avatar = (ImageView)view.findViewById(R.id.avatar);
            this.blurView = (BlurView)view.findViewById(R.id.blurView);
            RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.layout);
            this.titleView = (ThemeableTextView)view.findViewById(R.id.notification_title);
            this.placeholderView = (TextView)view.findViewById(R.id.notification_placeholder);
            this.fadingEdge = (FadingEdgeLayout)view.findViewById(R.id.subtitle_fading_edge);
            this.tagContainer = (LinearLayout)view.findViewById(R.id.label_container);
            this.subtitleView = (ThemeableTextView)view.findViewById(R.id.notification_subtitle);
            this.expandedView = (LinearLayout)view.findViewById(R.id.expanded_tile_content);
            this.highlightView = (ThemeableLinearLayout)view.findViewById(R.id.highlight_view);
            this.timeView = (ThemeableTextView)view.findViewById(R.id.notification_time);
            this.chipsLayout = (LinearLayout)view.findViewById(R.id.label_chips_layout);
            this.badgeIcon = (ThemeableImageView)view.findViewById(R.id.muted_icon);
            this.statusIcon = (ThemeableImageView)view.findViewById(R.id.notification_messaging_icon);



            this.borderLayout.setOnClickListener(new ViewActionClickListener(this, 0));
            this.borderLayout.setHapticFeedbackEnabled(false);
            this.borderLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View it) {
                    ConversationViewHolder holder = ConversationViewHolder.this;
                    HapticsHelper.performFeedback(holder.getAdapter().settings, it);
                    TileChangeListener longClickListener = holder.getAdapter().longClickListener;
                    if (longClickListener != null) {
                        longClickListener.onItemRemoved(holder.conversation);
                    }
                    return true;
                }
            });
        }
    }
}

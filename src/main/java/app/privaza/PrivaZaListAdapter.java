/*
 * Binds a list of conversations into rows showing title, preview, relative time, avatar and source
 * icon, with muted and unread styling and an animated selected state. onCreateViewHolder must run
 * before any bind, because it stores the context and the alpha values that bindMutedState and
 * onBindViewHolder read. Each holder remembers the last selection it drew, so the scale and
 * visibility animations run only when the filter's answer for a row changes. A tap reports the
 * row's conversation to the listener's onItemAdded and a long press to onItemRemoved; with a null
 * listener both do nothing.
 */
package app.privaza;

import app.util.AppUtils;

import app.mainscreen.TileChangeListener;
import app.mainscreen.TileFilter;

import haptics.HapticHelper;
import icons.ConversationIcons;
import model.Conversation;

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

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations.utils.FadingEdgeLayout;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableBorderLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.blurview.BlurView;

import java.util.List;

public final class PrivaZaListAdapter extends RecyclerView.Adapter {
    
    /**
     * Both are resolved from dimension resources in onCreateViewHolder; mutedAlpha fades every
     * text and icon of a muted row, and fadeAlpha is applied to the preview when a row leaves the
     * selected state.
     */
    public TypedValue mutedAlpha;
    public TypedValue fadeAlpha;
    public Context context;
    public TileChangeListener listener;
    /**
     * Decides for each conversation whether its row is drawn selected; when null, every row is
     * drawn unselected.
     */
    public TileFilter selectionChecker;
    /**
     * Must be set before the adapter is queried: getItemCount and getItemId read it without a null
     * check, and positions index straight into it.
     */
    public List<Conversation> conversations;
    public TreeViewSettings settings;
    
    public final class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final ThemeableBorderLayout borderLayout;
        public final ImageView avatarView;
        public final BlurView blurView;
        public final ThemeableTextView titleView;
        public final TextView countView;
        public final ThemeableTextView subtitleView;
        public final LinearLayout secondaryRow;
        public final ThemeableLinearLayout mutedBar;
        public final ThemeableImageView mutedIcon;
        public final ThemeableTextView timeView;
        public final LinearLayout contentLayout;
        public final ThemeableImageView statusIcon;
        
        /**
         * Starts true, so a fresh holder bound as unselected runs the unselected branch once and
         * gets its margins, visibility and scales set from code.
         */
        public boolean lastSelected = true;
        public Conversation conversation;
        /**
         * Recomputed on each bind from the conversation's unread count; bindMutedState reads it.
         */
        public boolean unread = false;

        public ConversationViewHolder(View v){
            super(v);
            borderLayout = v.findViewById(R.id.borderLayout);
            avatarView = v.findViewById(R.id.conversationAvatar);
            blurView = v.findViewById(R.id.selectedBackgroundView);
            RelativeLayout primaryRow = v.findViewById(R.id.primaryRow);
            titleView = v.findViewById(R.id.titleText);
            countView = v.findViewById(R.id.countText);
            FadingEdgeLayout preview = v.findViewById(R.id.previewFader);
            subtitleView = v.findViewById(R.id.previewText);
            secondaryRow = v.findViewById(R.id.secondaryRow);
            mutedBar = v.findViewById(R.id.MutedIndicator);
            timeView = v.findViewById(R.id.dateText);
            contentLayout = v.findViewById(R.id.content_layout);
            mutedIcon = v.findViewById(R.id.mutedIcon);
            statusIcon = v.findViewById(R.id.statusIcon);
            
            // ItemClickListener reaches the adapter's listener through outer(), so whichever
            // listener is set at tap time receives the item.
            borderLayout.setOnClickListener(new ItemClickListener(this));
            
            // Turning off the view's built-in long-press feedback leaves the HapticHelper call in
            // the handler below as the only feedback.
            borderLayout.setHapticFeedbackEnabled(false);
            borderLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view){
                    HapticHelper.perform(settings, view);
                    TileChangeListener l = outer().listener;
                    if(l != null) l.onItemRemoved(conversation);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same gesture.
                    return true;
                }
            });
        }
        
        @Override
        public String toString(){
            // Appends the title so that log and debugger output identify the row.
            return super.toString() + " '" + titleView.getText() + "'";
        }
        
        /**
         * Package-private so that ItemClickListener, a separate class, can reach the enclosing
         * adapter's listener.
         */
        PrivaZaListAdapter outer(){
            return PrivaZaListAdapter.this;
        }
    }
    
    @Override
    public int getItemCount(){
        return conversations.size();
    }
    
    @Override
    public long getItemId(int position){
        return conversations.get(position).id;
    }
    
    /**
     * An unread, unmuted row shows the bar and the italic font, keeps the current style and is
     * fully opaque; every other row hides the bar and uses the light font in normal style at 0.7
     * alpha. holder.conversation, holder.unread and context must already be set.
     */
    public void bindMutedState(ConversationViewHolder holder){
        View mutedBar = holder.mutedBar;
        ThemeableTextView subtitleView = holder.subtitleView;
        if(holder.unread && !holder.conversation.muted){
            mutedBar.setVisibility(View.VISIBLE);
            subtitleView.setTypeface(context.getResources().getFont(R.font.italic),
            subtitleView.getTypeface().getStyle());
            subtitleView.setAlpha(1f);
        } else{
            mutedBar.setVisibility(View.GONE);
            subtitleView.setTypeface(context.getResources().getFont(R.font.light), Typeface.NORMAL);
            subtitleView.setAlpha(0.7f);
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position){
        final ConversationViewHolder holder = (ConversationViewHolder)viewHolder;
        holder.conversation = conversations.get(position);
        
        holder.titleView.setText(holder.conversation.getTitle());
        
        // A row with 3 unread messages gets true and one with 0 gets false; the count text itself
        // is always hidden.
        holder.unread = holder.conversation.unreadCount > 0;
        holder.countView.setVisibility(View.GONE);
        
        holder.subtitleView.setMaxLines(2);
        bindMutedState(holder);
        
        Log.d("PrivaZaListAdapter",
        "setMuted: " + holder.conversation.getIdentifier() + ": " + holder.conversation.muted);
        
        // Muted rows take the resource alpha on title, preview, time, icon and count; this runs
        // after bindMutedState, so it replaces the preview alpha set there.
        if(holder.conversation.muted){
            holder.mutedIcon.setVisibility(View.VISIBLE);
            
            // Fade the row's views.
            float fadeLevel = mutedAlpha.getFloat();
            holder.mutedBar.setVisibility(View.GONE);  // Hidden while muted.
            holder.titleView.setAlpha(fadeLevel);
            holder.subtitleView.setAlpha(fadeLevel);
            holder.timeView.setAlpha(fadeLevel);
            holder.statusIcon.setAlpha(fadeLevel);
            holder.countView.setAlpha(fadeLevel);
        } else{
            holder.mutedIcon.setVisibility(View.GONE);
            
            bindMutedState(holder);
            
            holder.titleView.setAlpha(1f);
            holder.timeView.setAlpha(1f);
            holder.statusIcon.setAlpha(1f);
            holder.countView.setAlpha(1f);
        }
        
        // The block is entered only when the answer differs from the previous bind, so rebinding
        // an unchanged row leaves its running animations and margins alone.
        boolean selected = selectionChecker != null && selectionChecker.test(holder.conversation);
        if(holder.lastSelected != selected){
            
            if(selected){
                // Selected rows lose their margins, the avatar shrinks to 90%, the blur backdrop
                // grows from zero to full size, preview and secondary row disappear, and the
                // content scales to 120% and centers vertically, with each animation lasting 200
                // ms.
                holder.borderLayout.setHighlighted(true);
                
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.borderLayout.
                getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                holder.borderLayout.setLayoutParams(layoutParams);
                
                holder.avatarView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200);
                holder.blurView.setScaleX(0);
                holder.blurView.setScaleY(0);
                holder.blurView.setVisibility(View.VISIBLE);
                holder.blurView.animate().scaleX(1).scaleY(1).setDuration(200);
                holder.subtitleView.setVisibility(View.GONE);
                holder.secondaryRow.setVisibility(View.GONE);
                holder.contentLayout.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200);
                holder.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            } else{
                holder.borderLayout.setHighlighted(false);
                
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.
                borderLayout.getLayoutParams();
                
                // Restores the border thickness, in pixels, as both the top and the bottom margin.
                layoutParams.topMargin =
                layoutParams.bottomMargin = holder.itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.borderThickness);
                
                holder.borderLayout.setLayoutParams(layoutParams);
                
                holder.avatarView.animate().scaleX(1).scaleY(1).setDuration(200);
                holder.blurView.setVisibility(View.GONE);
                holder.subtitleView.setAlpha(fadeAlpha.getFloat());
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setAlpha(fadeAlpha.getFloat());
                // Runs after the fadeAlpha assignments, so the preview ends at the alpha
                // bindMutedState picks, 1 or 0.7.
                bindMutedState(holder);
                holder.secondaryRow.setVisibility(View.VISIBLE);
                holder.contentLayout.animate().scaleX(1).scaleY(1).setDuration(200);
                // 0 is Gravity.NO_GRAVITY, which undoes the vertical centering of the selected
                // state.
                holder.contentLayout.setGravity(0);
            }
            
            holder.lastSelected = selected;
        }
        
        // Text, time, avatar and source icon are set on every bind, outside the selection check,
        // because a holder can be rebound to a different conversation.
        holder.subtitleView.setText(holder.conversation.preview);
        
        holder.timeView.setText(AppUtils.formatRelativeDate(holder.conversation.timestamp));
        
        ConversationsRepository.loadAvatar(holder.avatarView, holder.conversation);
        
        holder.statusIcon.setImageResource(ConversationIcons.iconFor(holder.conversation.source));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Save the context from the parent so we can get resources.
        this.context = parent.getContext();
        
        // Let children draw outside the parent's bounds.
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        
        // Load alpha values for muted rows and the subtitle.
        this.mutedAlpha = new TypedValue();
        // Both values are re-read each time a holder is created; the bind code calls getFloat on
        // them, so these dimens must hold float values.
        context.getResources().getValue(R.dimen.mutedAlpha, this.mutedAlpha, true);
        fadeAlpha = new TypedValue();
        context.getResources().getValue(R.dimen.subtitleFadeAlpha, this.fadeAlpha, true);
        
        // Inflate layout from XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_conversation_list_item, parent, false);
        
        // Create the ViewHolder.
        return new ConversationViewHolder(view);
    }
}

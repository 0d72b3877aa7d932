/*
 * Row view for one conversation. setItem fills the icon, a shortened title and an avatar that
 * Glide loads from the conversation's cache file. setSelectedState switches the row and its child
 * views to the selected look. The selected flag is kept in this class and returned by isSelected,
 * apart from the framework's own selection state.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.TreeView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableIconBackground;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableText;

import cache.CacheStrategy;
import icons.ConversationIcons;

public final class ConversationItemView extends LinearLayout {

    public ConversationEntity conversation;
    public ImageView avatarView;
    public ThemeableSelectableIconBackground iconBackground;
    public ThemeableSelectableText titleView;
    public ThemeableSelectableLinearLayout rowLayout;

    public boolean selected;

    public final void setSelectedState() {
        selected = true;
        iconBackground.setSelected(true);
        titleView.setSelected(true);
        rowLayout.setSelected(true);

        // The avatar shrinks to 80% of its size over 200 ms to mark the selection.
        avatarView.animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(200);
    }

    public ConversationItemView(Context context) {
        super(context);
    }

    public void setTreeView(TreeView treeView) {

    }

    public ConversationEntity getConversationEntity() {
        return conversation;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    public void setItem(ConversationEntity conv) {
        this.conversation = conv;

        iconBackground.setImageResource((ConversationIcons.getIconRes(conv.type)));

        String title;

        title = conv.getTitle() != null ? conv.getTitle() : "";

        // Titles longer than 18 characters are cut to their first 17, so a 20-character title
        // shows 17 characters while one of exactly 18 is kept whole.
        if (title.length() > 18) {
            title = title.substring(0, 17);
        }

        titleView.setText(title);


        ImageView imgView = avatarView;
        Context imgContext = imgView.getContext();
        // Glide.with throws for a destroyed Activity, so loading is skipped when the context is
        // missing, destroyed or finishing, and the avatar keeps its current image.
        if (imgContext == null) {
            return;
        }
        if (imgContext instanceof Activity) {
            Activity activity = (Activity) imgContext;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // The drawable passed along with the cache URI depends on the conversation: id -100 gets
        // the unknown-sender image, contacts get the contact placeholder and all others the group
        // placeholder.
        try {
            com.bumptech.glide.RequestBuilder request = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) (com.bumptech.glide.Glide.with(avatarView.getContext())
                    .n(ConversationsRepository.getCacheFileUri(avatarView.getContext(), conv.cacheKey))
                    .g(CacheStrategy.ALL)))
                    .q(conv.id == -100L ? R.drawable.sender_unknown : conv.isContact ? R.drawable.placeholder_contact : R.drawable.placeholder_group));

            request.into(avatarView);
        } catch (IllegalArgumentException e) {
            // Any remaining argument error from Glide is printed instead of crashing the bind.
            e.printStackTrace();
        }
    }

}

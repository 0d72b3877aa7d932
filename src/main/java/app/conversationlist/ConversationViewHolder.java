/*
 * Holds the views of one conversation row and wires their click, long-click, touch and media
 * listeners; each listener receives this holder and reads its current message. A per-row options
 * strip is built on demand. showOptions toggles it, records this holder as the adapter's
 * currentHolder and deselects any previous holder. It then adds buttons through addOption, which
 * uses hasOption to avoid duplicates, and deselect removes them again through removeOptions. The
 * textSelectable flag is the shared state telling showOptions whether the strip is shown.
 * getFileExtension is a standalone URL helper.
 */
package app.conversationlist;

import app.font.TypefaceHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.blurview.BlurView;
import com.rygelouv.audiosensei.player.AudioSenseiPlayerView;

import app.options.OptionButton;

import app.conversation.ConversationCallbacks;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {
    public final ConversationListAdapter adapter;
    public final TextView actionLabel;
    public final LinearLayout actionsRow;
    public final BlurView blurView;
    public final ThemeableLinearLayout bubbleLayout;
    public final Context context;
    public final TextView dateView;
    public final TextView downloadView;
    public final TextView durationView;
    public final View footerView;
    public final FrameLayout frameContainer;
    public final ImageView imageView;
    public final ImageView avatarView;
    public final View divider;
    public final TextView senderView;
    public final ImageView optionIcon;
    public final TextView statusView;
    public final AudioSenseiPlayerView audioPlayer;
    public final LottieAnimationView lottieView;
    public final ConversationListAdapter.MediaClickListener listener;
    /**
     * Message currently bound to this row; every listener dereferences it when its event fires, so
     * it must be set before any of them can run.
     */
    public Message2 message;
    public final TextView linkView;
    public final ImageView playIcon;
    public final TextView messageText;
    public final TextView nameView;
    public final LinearLayout optionsContainer;
    public final LinearLayout optionsRow;
    public final LinearLayout replyContainer;
    public final TreeViewSettings settings;
    /**
     * True while the options strip is shown and the message text is selectable; showOptions sets
     * it and deselect clears it.
     */
    public boolean textSelectable = false;
    public final TextView timeView;
    public final View rootView;
    public final ImageView videoThumb;
    public final VideoView videoView;

    /**
     * Looks up every child view by id, then attaches listeners. Views that may be absent from the
     * inflated layout are null-checked first, since findViewById returns null for a missing id.
     * The lint suppression covers the touch listener set on the video view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ConversationViewHolder(ConversationListAdapter conversationListAdapter, View view, Context context, ConversationCallbacks conversationCallbacks) {
        super(view);
        this.adapter = conversationListAdapter;
        this.listener = conversationCallbacks;
        this.settings = conversationListAdapter.settings;
        this.context = context;
        this.rootView = view;
        this.senderView = (TextView) view.findViewById(R.id.sender);
        this.timeView = (TextView) view.findViewById(R.id.time);
        this.messageText = (TextView) view.findViewById(R.id.message_text);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.replyContainer = (LinearLayout) view.findViewById(R.id.reply_container);
        this.divider = view.findViewById(R.id.divider);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.statusView = (TextView) view.findViewById(R.id.status);
        this.linkView = (TextView) view.findViewById(R.id.link);
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.videoThumb = (ImageView) view.findViewById(R.id.video_thumb);
        this.videoView = (VideoView) view.findViewById(R.id.videoView);
        this.lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        this.playIcon = (ImageView) view.findViewById(R.id.play_icon);
        this.frameContainer = (FrameLayout) view.findViewById(R.id.frame_container);
        this.audioPlayer = (AudioSenseiPlayerView) view.findViewById(R.id.audio_player);
        this.durationView = (TextView) view.findViewById(R.id.audio_duration);
        this.optionsRow = (LinearLayout) view.findViewById(R.id.options_container_layout);
        this.optionIcon = (ImageView) view.findViewById(R.id.options_icon);
        this.actionsRow = (LinearLayout) view.findViewById(R.id.actions_layout);
        this.actionLabel = (TextView) view.findViewById(R.id.action_label);
        this.optionsContainer = (LinearLayout) view.findViewById(R.id.options_container);
        this.downloadView = (TextView) view.findViewById(R.id.download);
        LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.linear_footer);
        this.footerView = view.findViewById(R.id.linear_footer_mat);
        this.bubbleLayout = (ThemeableLinearLayout) view.findViewById(R.id.bubble_layout);
        this.blurView = (BlurView) view.findViewById(R.id.blurView);
        view.setOnClickListener(new Intrinsics(this));
        // Haptic feedback is turned off for the row, so the long press handled below does not
        // vibrate.
        view.setHapticFeedbackEnabled(false);
        // One long-click listener instance is shared by the row and the message text, so a long
        // press on either behaves the same.
        TileDao tileDao = new TileDao(this);
        view.setOnLongClickListener(tileDao);
        this.messageText.setOnLongClickListener(tileDao);
        this.linkView.setOnClickListener(new Mapper(this, view));
        LinearLayout linearLayout = this.optionsRow;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new IconUpdater(this, view));
        }
        this.downloadView.setOnClickListener(new TelegramDownloadClickListener(this));
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setOnClickListener(new MediaOpenClickListener(this, view));
        }
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.setOnClickListener(new AnimationClickListener(this));
        }
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            this.videoView.setOnTouchListener(new VideoTouchListener(this, view));
        }
        ImageView imageView2 = this.videoThumb;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new VideoOpenClickListener(this, view));
        }
    }

    public static String getFileExtension(String fileUrl) {
        if (fileUrl.indexOf("?") > -1) {
            fileUrl = fileUrl.substring(0, fileUrl.indexOf("?"));
        }
        if (fileUrl.lastIndexOf(".") == -1) {
            return null;
        }
        String substring = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        if (substring.indexOf("%") > -1) {
            substring = substring.substring(0, substring.indexOf("%"));
        }
        if (substring.indexOf("/") > -1) {
            substring = substring.substring(0, substring.indexOf("/"));
        }
        return substring.toLowerCase();
    }

    /**
     * Adds one option button of the given type to the options container with 4 dp margins on every
     * side, and tags both the button and the link view with the type. Each known type returns
     * early when a button of that type is already present, so repeated calls for a known type add
     * no duplicate.
     */
    public final void addOption(String typeOption) {
        Context context = this.rootView.getContext();
        OptionButton optionButton = new OptionButton(context);
        switch (typeOption) {
            case "auto-play":
                if (hasOption("auto-play")) {
                    return;
                }
                optionButton.setup(R.drawable.voice_message_gray, "Auto-play", "auto-play", false);
                optionButton.setOnClickListener(new AutoPlayClickListener(this, context));
                break;
            case "copy":
                if (hasOption("copy")) {
                    return;
                }
                optionButton.setup(R.drawable.ic_clipboard_copy, context.getString(R.string.copy), "copy", false);
                optionButton.setOnClickListener(new CopyClickListener(this, context));
                break;
            case "delete":
                if (hasOption("delete")) {
                    return;
                }
                optionButton.setup(R.drawable.ic_delete_circle, context.getString(R.string.delete), "delete", false);
                optionButton.setOnClickListener(new DrawerDao(this));
                break;
            case "reply":
                if (hasOption("reply")) {
                    return;
                }
                optionButton.setup(R.drawable.ic_reply, context.getString(R.string.reply), "reply", false);
                optionButton.setOnClickListener(new NotificationProcessor(this));
                break;
            case "translate":
                if (hasOption("translate")) {
                    return;
                }
                optionButton.setup(R.drawable.ic_translate, context.getString(R.string.translate), "translate", false);
                optionButton.setOnClickListener(new TranslateClickListener(this));
                break;
            default:
                break;
        }
        this.linkView.setTag(typeOption);
        optionButton.setTag(typeOption);
        // -2 is LayoutParams.WRAP_CONTENT, used for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        int dpToPx = TypefaceHelper.dpToPx(4.0f, context);
        layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
        this.optionsContainer.addView(optionButton, layoutParams);
    }

    /**
     * Scans every child of the options container and reports whether any has the given type
     * option. Each child is cast to OptionButton; any exception during the scan, such as a child
     * of another class, is printed and answered with false.
     */
    public final boolean hasOption(String typeOption) {
        LinearLayout linearLayout = this.optionsContainer;
        boolean found = false;
        try {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (((OptionButton) linearLayout.getChildAt(i)).getTypeOption().equals(typeOption)) {
                    found = true;
                }
            }
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes option buttons whose tag equals the type, but leaves buttons marked isLink in place.
     * Matching uses the tag set in addOption, not getTypeOption. The walk runs from the last child
     * to the first so removals do not shift indices still to be visited; with children [copy,
     * reply, copy], removing 'copy' visits index 2, then 1, then 0.
     */
    public final void removeOptions(String typeOption) {
        LinearLayout linearLayout = this.optionsContainer;
        for (int childCount = linearLayout.getChildCount() - 1; childCount >= 0; childCount--) {
            OptionButton optionButton = (OptionButton) linearLayout.getChildAt(childCount);
            Log.d("ConversationViewHolder", "isLink: " + optionButton.isLink);
            if (optionButton.getTag().equals(typeOption) && !optionButton.isLink) {
                linearLayout.removeView(optionButton);
            }
        }
    }

    /**
     * Hides the options strip by clearing the selectable state and removing each of the five types
     * addOption can create, so the next showOptions call builds the strip again.
     */
    public final void deselect() {
        this.textSelectable = false;
        this.messageText.setTextIsSelectable(false);
        removeOptions("copy");
        removeOptions("delete");
        removeOptions("reply");
        removeOptions("translate");
        removeOptions("auto-play");
    }

    /**
     * Toggles the options strip: a call while textSelectable is true only deselects. Otherwise the
     * adapter's previously selected holder, if it is a different one, is deselected, so only one
     * row shows options at a time.
     */
    public final void showOptions(Context context) {
        if (this.textSelectable) {
            deselect();
            return;
        }
        ConversationListAdapter conversationListAdapter = this.adapter;
        ConversationViewHolder conversationViewHolder = conversationListAdapter.currentHolder;
        if (conversationViewHolder != null && !conversationViewHolder.equals(this)) {
            conversationListAdapter.currentHolder.deselect();
        }
        conversationListAdapter.currentHolder = this;
        // Reply is offered only for messages whose source is telegram; copy and delete are added
        // for every message.
        if (this.message.source.equals("telegram")) {
            addOption("reply");
        }
        addOption("copy");
        addOption("delete");
        // Auto-play is added only while the row's Lottie or video view is currently shown.
        if (this.lottieView.isShown() || this.videoView.isShown()) {
            addOption("auto-play");
        }
        PackageManager packageManager = context.getPackageManager();
        // The translate option is only offered when Google Translate is installed
        try {
            // When the package is absent, getPackageInfo throws NameNotFoundException. That path
            // still makes the text selectable and sets textSelectable, so the toggle state ends up
            // the same with or without the translate button.
            packageManager.getPackageInfo("com.google.android.apps.translate", 0);
        } catch (PackageManager.NameNotFoundException e) {
            this.messageText.setTextIsSelectable(true);
            this.textSelectable = true;
            return;
        }
        addOption("translate");
        this.messageText.setTextIsSelectable(true);
        this.textSelectable = true;
    }

    /**
     * Appends the message text in quotes to the default holder description, so log output
     * identifies the row.
     */
    @Override
    public final String toString() {
        return super.toString() + " '" + this.messageText.getText() + "'";
    }
}

/*
 * A conversation screen that inflates a top bar, a reversed vertical message list and a reply and
 * bottom area, and wires them together in initViews. The list gets a CustomLayoutManager and a
 * ConversationListAdapter whose MessageStateCache is emptied whenever the current conversation
 * changes. setCurrentConversationId notifies every ListenerRegistry observer, clears that cache,
 * and resets the views 500 ms later on the main thread. setActiveConversation also submits a
 * repository load first when both ids are set. MediaAddedReceiver is registered while the view is
 * attached.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.textclassifier.TextClassificationManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fonts.FontCache;
import app.conversation.ConversationClickListener;
import app.conversationlist.ConversationListAdapter;
import app.conversationlist.InjectableRelativeLayout;
import app.conversationlist.Message2;
import conversationlist.TopContainerLayoutListener;
import app.font.TypefaceHelper;
import app.ui.actions.OptionClickListener;
import app.ui.categorizer.ClickDispatcher;
import app.ui.deferred.MultiActionRunnable;
import app.ui.deferred.ViewStateRunnable;
import app.util.listeners.ListenerRegistry;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationIdCallback;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.LoadAndNotifyTask;
import com.evbetro.bllocjavatree.ui.sections.conversation.replyutils.ReplyView;
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.PhoneNumberView;
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsView;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations.utils.FadingEdgeLayout;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import compat.ContextColors;

import reply.MediaItem;

import messagestate.ConversationActions;
import messagestate.MessageStateCache;

public class ConversationView extends InjectableRelativeLayout {

    public final static int defaultFlag = 0;
    public MediaAddedReceiver mediaReceiver;
    public FrameLayout contentFrame;
    public RelativeLayout topContainer;
    public ImageView arrowIcon;
    public ImageView secondaryIcon;
    public TextView titleView;
    public PhoneNumberView phoneNumberView;
    public LinearLayout panel;
    public RecyclerView messageList;
    public ConversationListAdapter messageAdapter;
    public CustomLayoutManager layoutManager;
    public View bottomPanel;
    public ReplyView replyView;
    public LinearLayout replyPanel;
    public FadingEdgeLayout fadingEdge;
    public UserSettingsView userSettingsView;
    public OnBackPressedListener backPressedListener = null;
    public int topOffset = 0;
    public ConversationListener conversationListener = null;
    public RelativeLayout rootLayout;
    public long mergedConversationId;


    /**
     * This constructor builds no child views, so every view field stays null. Only the attrs
     * constructor runs initViews.
     */
    public ConversationView(final Context context) {
        super(context);
    }

    public ConversationView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        new ScrollListener(this);
        // Created here but registered only in onAttachedToWindow.
        mediaReceiver = new MediaAddedReceiver();
        initViews();
    }

    public void setMergedConversation(long value) {
        Log.d("ConversationView", "setMergedConversation() called with: mergedConversationId = [" + value + "]");
        arrowIcon.setRotation(0);
        // -1 also clears the current conversation, which notifies observers and schedules a reset
        // before the new value is stored.
        if (value == -1L) {
            setCurrentConversationId(-1);
        }
        mergedConversationId = value;
    }

    private void setActiveConversation(long activeConversationId) {
        Log.d("ConversationView", "setActiveConversation() called with: activeConversationId = [" + activeConversationId + "]");

        ConversationsRepository repository = ConversationsRepository.getInstance(getContext());

        // -100 marks a conversation id that is not set
        if (mergedConversationId != -100L && activeConversationId != -100L)
            repository.executor.submit(new LoadAndNotifyTask(
                    repository,
                    mergedConversationId,
                    new ConversationIdCallback(repository, activeConversationId)
            ));

        // Runs whether or not the load was submitted.
        setCurrentConversationId(activeConversationId);
    }

    private void setCurrentConversationId(final long activeConversationId) {
        Log.d("ConversationView", "setCurrentConversationId() called with: activeConversationId = [" + activeConversationId + "]");

        // The registry's raw listeners list is cast to observers, and each one receives the new
        // id.
        for (ListenerRegistry.TreeViewStateObserver observer
                : (ArrayList<ListenerRegistry.TreeViewStateObserver>) ListenerRegistry.getInstance().listeners) {
            observer.onValue(activeConversationId);
        }

        Log.d("ConversationView", "setCurrentConversationId: " + activeConversationId);

        // Both maps are emptied so that states kept for the previous conversation are not applied
        // to the new one.
        messageAdapter.messageStates.primaryMap.clear();
        messageAdapter.messageStates.secondaryMap.clear();

        // A main-looper handler makes resetViews run on the UI thread 500 ms later, whatever
        // thread called this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                resetViews();
            }
        }, 500);
    }

    /**
     * Each delayed transition on rootLayout animates the layout changes that follow it. The arrow
     * rotates back to 0 over 250 ms, the phone number view fades and shrinks to zero height, and
     * the fading edge fades out. MultiActionRunnable(this, 4) and ViewStateRunnable(this, 2) run
     * when those two animations end.
     */
    public final void animateCollapse() {
        TransitionManager.beginDelayedTransition(rootLayout);

        topContainer.setGravity(Gravity.TOP);
        panel.setVisibility(View.VISIBLE);
        arrowIcon.animate().rotation(0).setDuration(250);
        TransitionManager.beginDelayedTransition(rootLayout);

        phoneNumberView.animate().alpha(0).scaleY(0).setDuration(250).withEndAction(new MultiActionRunnable(this, 4));
        TransitionManager.beginDelayedTransition(rootLayout);
        fadingEdge.animate().alpha(0).setDuration(250).withEndAction(new ViewStateRunnable(this, 2));
    }

    public final void initViews() {
        // The layout is attached to this view, so the findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_conversation, this, true);
        FontCache.getFont(2131296257, getContext());

        rootLayout = findViewById(R.id.conversation_layout_root_container);
        contentFrame = findViewById(R.id.conversation_layout_content_container);
        topContainer = findViewById(R.id.conversation_layout_top_container);
        topContainer.addOnLayoutChangeListener(new TopContainerLayoutListener(this));
        // Must run before resetViews, which uses panel and phoneNumberView from this helper.
        initTopContainerViews();
        messageList = findViewById(R.id.messages_recyclerview);
        getContext();
        // Reverse layout is on, so the first adapter item is laid out at the bottom of the list.
        CustomLayoutManager layoutManager = new CustomLayoutManager(RecyclerView.VERTICAL, true);
        layoutManager.scrollEnabled = true;
        layoutManager.scrollListener = null;
        this.layoutManager = layoutManager;
        messageList.setLayoutManager((RecyclerView.LayoutManager) this.layoutManager);
        ArrayList<Message2> messages = new ArrayList<>();
        RecyclerView recyclerView = messageList;
        // The adapter is configured field by field and starts with an empty message list. Stable
        // ids need each item to report a unique id.
        ConversationListAdapter adapter = new ConversationListAdapter(0);
        adapter.selectionMode = false;
        adapter.itemListener = null;
        adapter.context = recyclerView.getContext();
        adapter.messages = messages;
        adapter.recyclerView = recyclerView;
        MessageStateCache messageStates = new MessageStateCache();
        messageStates.primaryMap = new HashMap<>();
        messageStates.secondaryMap = new HashMap<>();
        adapter.messageStates = messageStates;
        Context adapterContext = adapter.context;
        ConversationActions conversationActions = new ConversationActions();
        adapterContext.getSystemService(TextClassificationManager.class);
        adapterContext.getSharedPreferences("TreeSettingsPreferences", 0);
        adapter.conversationActions = conversationActions;
        adapter.setHasStableIds(true);
        adapter.settings = new TreeViewSettings(recyclerView.getContext());
        messageAdapter = adapter;
        messageList.setAdapter(messageAdapter);
        topContainer.setOnClickListener(new ClickDispatcher(this, 1));
        initBottomLayoutViews();
        // Needs the views found by both init helpers, so it must stay after initBottomLayoutViews.
        resetViews();

        arrowIcon.setOnClickListener(new ConversationClickListener(this, 2));
    }

    /**
     * Returns the screen to its default layout: content visible and opaque, fading edge and reply
     * panel hidden, panel visible, and phone number view hidden. scaleY goes back to 1 because
     * animateCollapse shrinks it to 0. The registry is also told notifyChanged(true).
     */
    public final void resetViews() {

        topContainer.setGravity(Gravity.TOP);

        contentFrame.setVisibility(View.VISIBLE);
        contentFrame.setAlpha(1);
        ListenerRegistry.getInstance().notifyChanged(true);

        fadingEdge.setAlpha(0);
        fadingEdge.setVisibility(View.GONE);

        replyPanel.setVisibility(View.GONE);

        panel.setVisibility(View.VISIBLE);

        phoneNumberView.setScaleY(1);
        phoneNumberView.setAlpha(0);
        phoneNumberView.setVisibility(View.GONE);

    }

    private void initTopContainerViews() {
        arrowIcon = findViewById(R.id.conversation_layout_toolbar_arrow_iv);
        secondaryIcon = findViewById(R.id.conversation_layout_toolbar_secondary_iv);
        titleView = findViewById(R.id.conversation_layout_toolbar_name_tv);
        panel = findViewById(R.id.layout_conversation_top_container);
        phoneNumberView = findViewById(2131363013);
    }

    @Override
    public final void setPadding(final int left, final int top, final int right, final int bottom) {
        // The content's top padding is top plus the top_relative_position dimension plus 10 dp
        // converted to pixels. For example, top 50, a 40 px dimension and a density of 2 give 50 +
        // 40 + 20 = 110.
        int top2 = top + (int) getResources().getDimension(R.dimen.top_relative_position) + TypefaceHelper.dpToPx(10.0F, getContext());
        Log.d("ConversationView", "setPadding: adjustedtop = top(" + top + ") + EXTRA_TOP(5) = " + top2);

        // The content frame gets only the adjusted top, the top container gets the horizontal
        // insets and the raw top, and only the reply panel gets the bottom inset.
        contentFrame.setPadding(0, top2, 0, 0);
        topContainer.setPadding(left, top, right, 0);
        fadingEdge.setPadding(left, 0, right, 0);
        replyPanel.setPadding(left, 0, right, bottom);
    }

    public final void setContentPadding(final int left, final int top, final int right, int bottom) {
        topOffset = top;
        // The first call sets the sides and bottom while keeping the current top. The second sets
        // the top to topOffset plus the top container's current height, so 24 and 96 give 120. The
        // container height is 0 before it has been laid out.
        messageList.setPadding(left, messageList.getPaddingTop(), right, bottom);
        messageList.setPadding(
                messageList.getPaddingLeft(),
                topOffset + topContainer.getHeight(),
                messageList.getPaddingRight(),
                messageList.getPaddingBottom()
        );
        bottomPanel.setPadding(left, top, right, bottom);
    }

    private void initBottomLayoutViews() {
        bottomPanel = findViewById(R.id.conversation_layout_bottom_rl);
        replyView = findViewById(R.id.conversation_reply_view);
        replyPanel = findViewById(R.id.conversation_reply);
        fadingEdge = findViewById(R.id.fading_edge_layout);
        userSettingsView = findViewById(R.id.userSettingsView);
        replyPanel.setOnClickListener(new OptionClickListener(ConversationView.this, 2));
        // The reply panel starts hidden, and resetViews hides it again.
        replyPanel.setVisibility(View.GONE);
    }


    public String getActiveOpenedMessageService() {
        return "";
    }


    public void setReplyInfo(MediaItem replyInfo) {
    }

    public MediaItem getReplyInfo() {
        return null;
    }

    /**
     * Returns -1 on every call, whatever setActiveConversation or setMergedConversation stored.
     */
    public long getActiveOpenedConversation() {
        return -1;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A failed registration is printed, not rethrown. The exported flag lets the broadcast
        // come from other apps as well.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("NOTIFICATION_MEDIA_ADDED");
            ContextColors.registerReceiver(getContext(), mediaReceiver, filter, Context.RECEIVER_EXPORTED);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught here, as when registration failed on attach.
            getContext().unregisterReceiver(mediaReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setOnBackPressedListener(final ConversationView.OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    public interface OnBackPressedListener {
    }

    public interface ConversationListener {
    }

}

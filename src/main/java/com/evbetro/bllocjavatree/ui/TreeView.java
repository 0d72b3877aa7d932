/*
 * Builds a composite screen on first attach: initializeView inflates the tree layout, creates the
 * main screen, conversation, tagged, search and archived sections, wires an input bar container to
 * the shared ListenerRegistry, and registers a TreeLockController for screen on/off broadcasts.
 * The initialized flag makes that build run once per instance, and it is set only when the whole
 * sequence finishes. Insets arrive through the overridden setPadding, which stores the bottom
 * value and spreads it over the sections, then updatePadding adds the options menu's overlap.
 * onDetachedFromWindow undoes the receiver registration and quits the controller's handler looper.
 */
package com.evbetro.bllocjavatree.ui;

import app.ui2.ActivityUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.K_2;
import androidx.lifecycle.LifecycleOwner;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.biometriclock.BiometricLockView;
import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;
import com.evbetro.bllocjavatree.ui.inputbaractions.menu.InputActionsMenuView;
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView;
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView.ScrollListener;
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView.MediaAddedReceiver;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.archivedconversations.ArchivedConversationsContainer;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations.SearchConversationsContainer;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer.DescriptionEditorActionListener;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer.NameEditorActionListener;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.ui.themes.sp.EvbetroThemeManager;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import app.inputbar2.InputBarContainerView;
import app.inputbar2.InputBarContainerView.ConversationIdListener;

import app.media.TreeLockController;

import app.util.listeners.ListenerRegistry;

import app.conversationlist.ConversationViewInjector;

import logging.Logger2;

import compat.ContextColors;

import callbacks.SetupCallbackHandler;

import gesture.longpress.SharedHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class TreeView extends ViewComponentFrameLayout {
    public BiometricLockView biometricLockView;
    public ConversationOptionsMenu conversationOptionsMenu;
    public MainScreenView mainScreenView;
    public ConversationView conversationView;
    public PrivaZaContainer privaZa;
    public SearchConversationsContainer searchConversations;
    public ArchivedConversationsContainer archivedConversations;
    /**
     * Set in initializeView from ListenerRegistry.getInstance(), the same call that supplies the
     * input bar container's connectionManager; it is null until then, and
     * getInputConnectionsManager returns it as is.
     */
    public ListenerRegistry inputConnections;
    public RelativeLayout mainLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout bottomLayout;
    /**
     * Becomes true only as the last step of initializeView, so an exception partway through leaves
     * it false and the next call rebuilds everything from the start.
     */
    public boolean initialized = false;
    /**
     * The lock controller built in initializeView; onDetachedFromWindow reads its context,
     * receiver and handler to tear it down, and skips that teardown while this field is null.
     */
    public TreeLockController screenReceiver;

    /**
     * Last bottom value passed to setPadding; updatePadding adds it to the options menu's overlap
     * for the main content and the three containers.
     */
    public int bottomPadding;

    /**
     * Uses system resources, so the metrics describe the device display rather than this view's
     * window or context.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Does nothing once initialized, or when the context leads to no activity; in that case the
     * view stays empty and a later call can try again. The Trace section labels the whole build in
     * system traces.
     */
    public final void initializeView() {
        if (!initialized) {
            if (ActivityUtils.findActivity(this.getContext()) != null) {
                getContext().getSharedPreferences("ConversationInfoReporter", Context.MODE_PRIVATE);
                Trace.beginSection("Treeview_init");

                // The emoji provider is installed before the layout is inflated, so emoji views
                // created by the inflation find a provider.
                EmojiManager.install(new IosEmojiProvider());
                EvbetroThemeManager themeManager;
                themeManager = new EvbetroThemeManager(this.getContext());
                // The listener keeps a reference to this view for as long as the theme manager
                // holds it.
                themeManager.registerThemeChangeListener(new TreeViewThemeListener(this));

                // attachToRoot true places the layout's children directly under this FrameLayout,
                // which the findViewById calls on this view below rely on.
                LayoutInflater.from(getContext()).inflate(R.layout.bllocjavatree_view, this, true);
                new ArrayList<>();
                new HashMap<>();
                new ArrayList<>().add(null);

                // screen on/off handling for the biometric lock
                TreeLockController lockController = new TreeLockController();
                // The controller starts enabled, unlocked and not authenticating, and receives
                // this view, the context and a settings object before its receiver is created.
                lockController.lockEnabled = true;
                lockController.locked = false;
                lockController.authenticating = false;
                lockController.lockState = 1;
                lockController.treeView = this;
                Context context = getContext();
                lockController.context = context;
                lockController.settings = new TreeViewSettings(context);
                context.getSharedPreferences("TreeBiometricLockPreferences", Context.MODE_PRIVATE);
                try {
                    // SCREEN_ON and SCREEN_OFF reach only receivers registered at runtime, hence
                    // the registration here rather than in a manifest.
                    IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    lockController.screenOffReceiver = lockController.new ScreenStateReceiver();
                    // The handler is derived from the receiver; onDetachedFromWindow later quits
                    // its looper and clears the field.
                    lockController.handler = SharedHelpers.createHandler(lockController.screenOffReceiver);
                    ContextColors.registerReceiver(context, lockController.screenOffReceiver, filter, 2);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                // Assigned after the try, so it is set even when registration failed;
                // onDetachedFromWindow's own catch absorbs any unregister error that follows.
                screenReceiver = lockController;

                mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
                RelativeLayout mainScreenLayout = (RelativeLayout) findViewById(2131362753);

                // Each section field is assigned only after its setup() returns, so a failure
                // inside setup leaves that field null.
                MainScreenView mainScreen = new MainScreenView(getContext());
                mainScreen.handler = new Handler(Looper.getMainLooper());
                mainScreen.enabled = true;
                mainScreen.expanded = false;
                mainScreen.conversationsRepository = ConversationsRepository.getInstance(mainScreen.getContext());
                mainScreen.treeView = this;
                mainScreen.setup();
                mainScreenView = mainScreen;
                // With clipping off, the main screen's children can draw into its padding and past
                // its bounds, such as the bottom offset from setMainscreenBottomPadding.
                mainScreenView.setClipToPadding(false);
                mainScreenView.setClipChildren(false);

                contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

                ConversationView conversation = new ConversationView(getContext());
                // The injected flag makes the component injection run at most once for this
                // instance.
                if (!conversation.injected) {
                    conversation.injected = true;
                    ((ConversationViewInjector) conversation.generatedComponent()).injectConversationView(conversation);
                }
                new ScrollListener(conversation);
                conversation.scrollOffset = 0;
                conversation.mediaAddedReceiver = new MediaAddedReceiver();
                conversation.selectedItem = null;
                conversation.pendingItem = null;
                conversation.setup();
                conversationView = conversation;

                RelativeLayout taggedLayout = (RelativeLayout) findViewById(R.id.tagged_view_container);
                PrivaZaContainer tagged = new PrivaZaContainer(getContext());
                tagged.descriptionEditorListener = new DescriptionEditorActionListener(tagged);
                tagged.nameEditorListener = new NameEditorActionListener(tagged);
                tagged.setup();
                privaZa = tagged;

                RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.search_view_container);
                SearchConversationsContainer search = new SearchConversationsContainer(getContext());
                search.setup();
                searchConversations = search;

                RelativeLayout archivedLayout = (RelativeLayout) findViewById(R.id.archived_conversations_container);
                ArchivedConversationsContainer archived = new ArchivedConversationsContainer(getContext());
                archived.scrollPosition = 0;
                archived.setup();
                archivedConversations = archived;

                bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

                // Unlike the other sections, the options menu comes from the inflated layout; its
                // height-change listener gets this view, and updatePadding depends on the menu's
                // height and visibility.
                conversationOptionsMenu = (ConversationOptionsMenu) findViewById(R.id.conversation_options_menu);
                conversationOptionsMenu.setOnHeightChangedListener(new SetupCallbackHandler(this));

                RelativeLayout inputBarLayout = (RelativeLayout) findViewById(R.id.inputbar_container);
                InputBarContainerView inputBarContainer = new InputBarContainerView(getContext());
                ConversationIdListener conversationIdListener = new ConversationIdListener(inputBarContainer);
                // The actions view, menu and popup are looked up inside the freshly inflated input
                // bar layout, so this inflate must come first.
                LayoutInflater.from(inputBarContainer.getContext()).inflate(2131558827, inputBarContainer, true);
                inputBarContainer.connectionManager = ListenerRegistry.getInstance();
                inputBarContainer.connectionManager.addListener(conversationIdListener);
                inputBarContainer.actionsView = (InputBarActionsView) inputBarContainer.findViewById(2131362628);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputBarContainer.actionsView.getLayoutParams();
                inputBarContainer.actionsMenuView = (InputActionsMenuView) inputBarContainer.findViewById(2131362629);
                LinearLayout popupLayout = (LinearLayout) inputBarContainer.findViewById(2131362631);
                inputBarContainer.actionsMenuView.setPopupLayout(popupLayout);
                inputBarContainer.actionsView.setConversationMenuView(inputBarContainer.actionsMenuView);
                // The actions view starts with conversation id -1 and shares the container's
                // registry.
                inputBarContainer.actionsView.setConversationId(-1L);
                inputBarContainer.actionsView.setConnectionManager(inputBarContainer.connectionManager);

                // The build ends with the view both GONE and at alpha 0, so showing it needs
                // another caller to restore both visibility and alpha.
                bottomLayout.setVisibility(View.GONE);
                this.setVisibility(View.GONE);

                this.setAlpha(0);

                new K_2<>();
                this.inputConnections = ListenerRegistry.getInstance();

                this.inputConnections.addListener(null);

                int infoLogPID = android.os.Process.myPid();
                String command = "logcat -P '" + infoLogPID + "'";

                try {
                    Process logProcess = Runtime.getRuntime().exec(command);
                    logProcess.waitFor();
                    Log.d("TreeView", "Tinit: FINISHED" + command);

                } catch (InterruptedException e) {
                    Log.d("TreeView", "Tinit: ERROR 1");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.d("TreeView", "Tinit: ERROR 2");
                    e.printStackTrace();
                }

                // Closes the Treeview_init section opened at the start; Trace requires both calls
                // on the same thread.
                Trace.endSection();
                this.initialized = true;
            }
        }
    }

    /**
     * The overlap is the options menu's height minus its own bottom padding while it is VISIBLE,
     * otherwise 0, with INVISIBLE counted as hidden; bottomPadding is then added. Because
     * setPadding gives the menu a bottom padding equal to bottomPadding, a visible 200 px menu
     * with bottom 48 yields 152 + 48 = 200, the full menu height, while a hidden menu yields 48.
     * Requires initializeView to have run, since every section it pads is dereferenced.
     */
    public final void updatePadding() {
        int bottomPadding;
        if (conversationOptionsMenu.getVisibility() == VISIBLE) {
            bottomPadding = conversationOptionsMenu.getHeight() - conversationOptionsMenu.getPaddingBottom();
        } else {
            bottomPadding = 0;
        }
        // The main content keeps its left, top and right padding; the three containers below get 0
        // on those sides.
        View mainContent = this.mainScreenView.contentView;
        mainContent.setPadding(mainContent.getPaddingLeft(), this.mainScreenView.contentView.getPaddingTop(), this.mainScreenView.contentView.getPaddingRight(), bottomPadding + this.bottomPadding);
        this.privaZa.contentView.setPadding(0, 0, 0, bottomPadding + this.bottomPadding);
        this.archivedConversations.contentView.setPadding(0, 0, 0, bottomPadding + this.bottomPadding);
        this.searchConversations.contentView.setPadding(0, 0, 0, bottomPadding + this.bottomPadding);
    }

    /**
     * Reads the dimension again on each call, converted to whole pixels for the current density;
     * setPadding and setMainscreenBottomPadding both use it.
     */
    public int getBottomOffset() {
        int px = getResources().getDimensionPixelSize(com.evbetro.bllocjavatree.R.dimen.treeview_inputbar_bottom_padding);
        Log.d("TreeView", "getBottomOffset: px:" + px);
        return px;
    }

    public ListenerRegistry getInputConnectionsManager() {
        return inputConnections;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("TreeView", "LCO_TEST onAttachedToWindow1");
        long activeOpenedConversation = conversationView.getActiveOpenedConversation();
        if (activeOpenedConversation == -1) {
            ListenerRegistry.getInstance();
            throw new NullPointerException();
        }

        try {
            if (ActivityUtils.findActivity(getContext()) instanceof LifecycleOwner) {
                Log.d("TreeView", "LCO_TEST onAttachedToWindow2");
                LifecycleOwner lifecycleOwner = (LifecycleOwner) ActivityUtils.findActivity(getContext());
                lifecycleOwner.getLifecycle().addObserver(null);
            }
            initializeView();
        } catch (Exception e) {
            Log.e("TreeView", "LCO_TEST onAttachedToWindow ERROR ");
            e.printStackTrace();
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.screenReceiver != null) {
            try {
                Logger2.logger.log("unregisterReceiver", new Object[0]);
                screenReceiver.context.unregisterReceiver(screenReceiver.screenOffReceiver);
                // Quit handler thread
                screenReceiver.handler.getLooper().quit();
                screenReceiver.handler = null;

            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        super.onDetachedFromWindow();
        Log.d("TreeView", "LCO_TEST onDetachedFromWindow1");
        try {
            if (ActivityUtils.findActivity(getContext()) instanceof LifecycleOwner) {
                Log.d("TreeView", "LCO_TEST onDetachedFromWindow2");
                LifecycleOwner lifecycleOwner = (LifecycleOwner) ActivityUtils.findActivity(getContext());
                lifecycleOwner.getLifecycle().removeObserver(null);
            }
        } catch (Exception e) {
            Log.e("TreeView", "LCO_TEST onDetachedFromWindow ERROR ");
            e.printStackTrace();
        }
    }

    /**
     * Apart from the super call, it only logs; focus changes alter no state here.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("TreeView", "onWindowFocusChanged: setInputbarVisibility");

        if (hasWindowFocus) {
            Log.d("TreeView", "onWindowFocusChanged: has window focus setInputbarVisibility");
        }
    }

    /**
     * Codes 1 and 2 give a transparent background, 3 black and 4 white; any other value, such as 0
     * or 5, keeps the default gray at alpha 0x60, about 38% opaque.
     */
    public void setEvbetroTheme(int theme) {
        int mainTreeColor = Color.parseColor("#60666666");

        switch (theme) {
            case 1: {
                mainTreeColor = Color.TRANSPARENT;
                break;
            }
            case 2: {
                mainTreeColor = Color.TRANSPARENT;
                break;
            }
            case 3: {
                mainTreeColor = Color.BLACK;
                break;
            }
            case 4: {
                mainTreeColor = Color.WHITE;
                break;
            }
        }

        this.setBackgroundColor(mainTreeColor);
    }

    /**
     * Stores the text on the ListenerRegistry singleton, the same registry the input bar uses,
     * rather than on this view.
     */
    public void setInputText(String text) {
        ListenerRegistry manager = ListenerRegistry.getInstance();
        manager.text = text;
        for (ListenerRegistry.Listener listener : (ArrayList<ListenerRegistry.Listener>) manager.listeners) {
            ListenerRegistry.TextListener.class.equals(ListenerRegistry.InputListener.class);
        }
    }

    /**
     * isInput true clears the main screen's bottom padding and false sets it to getBottomOffset;
     * left, top and right are read back and kept.
     */
    public void setMainscreenBottomPadding(boolean isInput) {
        int paddingTop = mainScreenView.getPaddingTop();
        int paddingStart = mainScreenView.getPaddingLeft();
        int paddingEnd = mainScreenView.getPaddingRight();
        if (isInput) {
            mainScreenView.setPadding(paddingStart, paddingTop, paddingEnd, 0);
        } else {
            int paddingBottom = getBottomOffset();
            mainScreenView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    /**
     * Doesn't call super, so the frame's own padding is unchanged and the insets go to the
     * sections instead. The main screen gets no bottom padding, the conversation and options menu
     * get the full bottom, and the three containers get the fixed getBottomOffset value. Needs
     * initializeView to have run first.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        int bottomBottomPadding = getBottomOffset();
        this.bottomPadding = bottom;
        this.mainScreenView.setPadding(left, top, right, 0);
        this.contentLayout.setPadding(0, 0, 0, 0);
        this.conversationOptionsMenu.setPadding(0, 0, 0, bottom);
        this.conversationView.setContentPadding(left, top, right, bottom);
        this.conversationView.setPadding(left, top, right, bottom);
        // Runs after bottomPadding and the menu's bottom padding are set, since updatePadding
        // reads both.
        this.updatePadding();
        this.privaZa.setPadding(left, top, right, bottomBottomPadding);
        this.searchConversations.setPadding(left, top, right, bottomBottomPadding);
        this.archivedConversations.setPadding(left, top, right, bottomBottomPadding);
    }
}

/*
 * Hosts the main screen: a header, pinned conversations, a separator, a multiple-selection panel
 * and the list of all conversations, all inflated and wired in initViews. Height changes from the
 * header, pinned list and selection panel, and scroll events from the list, go to listener objects
 * that are given this view. applyScrollAnimation shrinks, shifts and fades list rows as they move
 * into the top or bottom padding, and setViewAlpha decides whether the fade applies to a row or to
 * its children. Only the two-argument constructor creates the handler and the views.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen;

import app.callbacks4.CompositeCallbacks;
import app.callbacks4.MainScreenLayoutCallback;

import app.mainscreen.MainScreenScrollListener;

import app.ui2.DividerItemDecoration;

import theme.ThemeListener;

import compat.ContextColors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import heights.HeaderHeightListener;
import heights.PinnedHeightListener;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.TreeView;
import com.evbetro.bllocjavatree.ui.headerview.HeaderView;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations.AllConversationsView;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelection;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.pinnedconversations.PinnedConversationsView;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;

import java.util.List;

public class MainScreenView extends RelativeLayout implements ThemeListener {

    public HeaderView headerView;
    public AllConversationsView allConversationsView;
    public PinnedConversationsView pinnedConversationsView;
    public View pinnedSeparator;
    public MultipleSelection multipleSelectionView;
    public Handler mainHandler;
    /**
     * When true, fades go to a row's children and the row keeps its own alpha. When false, the row
     * itself is faded and its children are reset to full opacity.
     */
    public boolean flowAnimationEnabled;
    public boolean animating;
    public TopInsetsListener topInsetsListener;
    public TreeView treeView;
    public ConversationsRepository conversationsHolder;

    public MainScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        flowAnimationEnabled = true;
        animating = false;
        initViews();
    }

    /**
     * Skips initViews and the handler setup, so every view field and mainHandler stay null and
     * flowAnimationEnabled stays false.
     */
    public MainScreenView(Context context) {
        super(context);
    }

    /**
     * Only direct children change. A view that is not a ViewGroup is left as it is, and the given
     * view's own alpha is never set here.
     */
    public static void setChildrenAlpha(View view, float alpha) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                Log.d("MainScreenView", "updateRVChildForFlowAnimation: " + i);
                viewGroup.getChildAt(i).setAlpha(alpha);
            }
        }
    }

    /**
     * Whatever top padding is passed in is replaced by 0. Start, end and bottom pass through
     * unchanged.
     */
    @Override
    public final void setPadding(int start, int top, int end, int bottom) {
        super.setPadding(start, 0, end, bottom);
    }

    @Override
    public final void onThemeChanged(int currentTheme) {
        Log.d("MainScreenView", "onThemeChanged: ");
    }

    public final void initViews() {
        System.currentTimeMillis();
        inflate(getContext(), R.layout.view_main_screen, this);

        headerView = findViewById(R.id.header_view);
        headerView.setTreeView(treeView);

        allConversationsView = findViewById(R.id.all_conversations_view);
        pinnedConversationsView = findViewById(R.id.pinned_conversations_view);
        pinnedSeparator = findViewById(R.id.pinned_separator);

        pinnedConversationsView.setTreeView(treeView);

        multipleSelectionView = findViewById(R.id.multiple_selection_view);

        // A single divider decoration built from a drawable resource, added to the pinned list
        // only.
        DividerItemDecoration decoration = new DividerItemDecoration(ContextColors.getDrawable(getContext(), R.drawable.item_decoration_drawable));

        pinnedConversationsView.addItemDecoration(decoration);

        headerView.setOnHeightChangedListener(new HeaderHeightListener(this));

        pinnedConversationsView.setOnHeightChangedListener(new PinnedHeightListener(this, 2));

        multipleSelectionView.setOnHeightChangedListener(new CompositeCallbacks(this));

        allConversationsView.addOnScrollListener(new MainScreenScrollListener(this));

        // This cast needs the list's layout manager to be a CustomLayoutManager, which
        // AllConversationsView installs in its constructor.
        CustomLayoutManager lm = (CustomLayoutManager) allConversationsView.getLayoutManager();
        lm.scrollListener = new MainScreenLayoutCallback(this);

    }

    /**
     * The second argument is used as an alpha from 0 to 1: 1 shows the row fully and 0 hides it.
     */
    public final void setViewAlpha(View childSection, float verticalTranslation) {
        if (flowAnimationEnabled) {
            setChildrenAlpha(childSection, verticalTranslation);
        } else {
            childSection.setAlpha(verticalTranslation);
            setChildrenAlpha(childSection, 1.0f);
        }
    }

    /**
     * Each child is classed by its edges against the padding: fully inside, reaching into the
     * bottom padding, or otherwise reaching above the top padding. A child that overlaps both
     * counts as bottom. childBottomPosition is the gap between the child's bottom and the view's
     * bottom.
     */
    public final void applyScrollAnimation(RecyclerView recyclerView) {
        int positionAboveTop = recyclerView.getPaddingTop();

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childSection = recyclerView.getChildAt(i);
            int top = recyclerView.getPaddingTop();
            int bottom = recyclerView.getPaddingBottom();
            if (childSection != null) {
                int childTopPosition = childSection.getTop();
                int childBottomPosition = recyclerView.getHeight() - childSection.getBottom();

                // Rows fully inside are reset to scale 1, no shift and full alpha, which undoes
                // any earlier animation when they scroll back in.
                if (childTopPosition >= top && childBottomPosition >= bottom) {
                    float verticalTranslation = 1f;
                    childSection.setScaleX(verticalTranslation);
                    childSection.setScaleY(verticalTranslation);
                    childSection.setTranslationY(0f);
                    setViewAlpha(childSection, verticalTranslation);

                    childSection.setTranslationZ(verticalTranslation);
                    childSection.setVisibility(View.VISIBLE);
                } else {
                    if (childBottomPosition < bottom) {
                        float childHeight = childSection.getHeight();
                        // movement is how far the row reaches into the bottom padding. For
                        // example, a height of 1000, padding of 100 and a row bottom at 950 give a
                        // gap of 50 and a movement of 100 − 50 = 50.
                        float movement = bottom - childBottomPosition;

                        // Once the overlap is at least the row's height, the row is in its end
                        // state: scale 0.9, shifted up by 60% of its height and fully faded.
                        if (movement >= childHeight) {
                            float scale = 0.9f;

                            childSection.setScaleX(scale);
                            childSection.setScaleY(scale);
                            float translationVertical = childSection.getHeight() * -0.60f;
                            childSection.setTranslationY(translationVertical);
                            float verticalTranslation = 0f;
                            setViewAlpha(childSection, verticalTranslation);
                            childSection.setTranslationZ(1f);
                            childSection.setVisibility(View.VISIBLE);
                        } else {
                            // rate runs from 0 to 1 as the overlap grows. A 100-pixel row that is
                            // 50 pixels in gives a rate of 0.5.
                            float rate = movement / childHeight;

                            float d = childSection.getHeight() * -0.60f;
                            // This moves from 1 at rate 0 toward d at rate 1. With d = −60 and
                            // rate 0.5 it gives 1 − 61 × 0.5 = −29.5, which is cast to −29.
                            float transY = 1.0f - ((1.0f - d) * rate);
                            childSection.setTranslationY((int) transY);

                            // Scale falls linearly from 1 to 0.9, so rate 0.5 gives 0.95. The
                            // alpha below falls from 1 to 0 in the same way.
                            float s = 1.0f - (1.0f - 0.9f) * rate;
                            childSection.setScaleX(s);
                            childSection.setScaleY(s);

                            float a = 1.0f * rate;
                            float verticalTranslation = 1.0f - a;
                            setViewAlpha(childSection, verticalTranslation);

                            // Partly overlapped bottom rows get elevation 0, while every other
                            // branch uses 1.
                            childSection.setTranslationZ(0);
                            childSection.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // This branch runs when the row's top is above paddingTop. movement is how
                        // far it sits above.
                        float childHeight = childSection.getHeight();
                        float movement = positionAboveTop - childTopPosition;
                        // The end state matches the bottom case, except that the row shifts down
                        // by 60% of its height.
                        if (movement >= childHeight) {
                            childSection.setScaleX(0.9f);
                            childSection.setScaleY(0.9f);

                            float translationVertical = childSection.getHeight() * 0.60f;
                            childSection.setTranslationY(translationVertical);
                            float verticalTranslation = 0f;
                            setViewAlpha(childSection, verticalTranslation);
                            childSection.setTranslationZ(1f);
                            childSection.setVisibility(View.VISIBLE);
                        } else {
                            float rate = movement / childHeight;

                            float d = childSection.getHeight() * 0.60f;
                            // For a 100-pixel row, d = 60 and rate 0.5 give 1 − (1 − 60) × 0.5 =
                            // 30.5, cast to 30. The value reaches 60 at rate 1.
                            float transY = 1.0f - ((1.0f - d) * rate);
                            childSection.setTranslationY((int) transY);

                            float s = 1.0f - (1.0f - 0.9f) * rate;
                            childSection.setScaleX(s);
                            childSection.setScaleY(s);

                            float a = 1.0f * rate;
                            float verticalTranslation = 1.0f - a;
                            setViewAlpha(childSection, verticalTranslation);
                            childSection.setTranslationZ(1f);
                            childSection.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * conversationsHolder must already be set. The observer only logs each change it receives.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        Log.d("MainScreenView", "setLifecycleOwner: ");
        conversationsHolder.dao.getConversations().observe(lifecycleOwner, new Observer<List<?>>() {
            @Override
            public final void onChanged(List<?> conversations) {
                Log.d("MainScreenView", "conversations onChanged: ");
            }
        });
    }

    /**
     * headerView exists only after initViews, so this needs a view built with the two-argument
     * constructor.
     */
    public void setOnboardingBannerClickListener(OnClickListener clickListener) {
        headerView.setOnboardingBannerClickListener(clickListener);
    }

    public void setTopInsetsListener(TopInsetsListener topInsetsListener) {
        this.topInsetsListener = topInsetsListener;
    }

    public interface TopInsetsListener {
        void onTopInsetChanged(int topInset);

        void onBottomInsetChanged(int navigationBarInset);

        void onHeightChanged(int height);
    }
}

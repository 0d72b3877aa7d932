/*
 * Keeps the main screen's inset and height values as MutableStateFlows, each starting at 0, and
 * derives combined flows from them. Writers set the state flows; readers collect the sums for the
 * bottom edge or a MainScreenTopInsets snapshot for the top. Each derived flow recomputes whenever
 * any of its inputs emits, and the state flows themselves do not re-emit a value equal to the
 * current one.
 */
package app.main.insets;

import androidx.lifecycle.MutableLiveData;

import app.text.BuilderAppender;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TreeInsetsManager {
    public final MutableStateFlow<Integer> bottomInsetState;
    /**
     * Same object as bottomInsetState, so a value set through either name is seen through both and
     * by the combined flows.
     */
    public final MutableStateFlow<Integer> bottomInset;
    /**
     * Independent of bottomInset; nothing here derives it from the other bottom values.
     */
    public final MutableStateFlow<Integer> bottomInsetWithFilters;
    public final MutableStateFlow<Integer> selectionMenuHeight;
    /** bottomInset 与 selectionMenuHeight 之和 */
    public final Flow<Integer> bottomInsetWithSelectionMenu;
    /** bottomInsetWithFilters 与 selectionMenuHeight 之和 */
    public final Flow<Integer> bottomInsetWithFiltersWithSelectionMenu;
    public final MutableStateFlow<Integer> topInsetState;
    /** 距离窗口顶部的 inset */
    public final MutableStateFlow<Integer> topInset;
    /** header view 的高度 */
    public final MutableStateFlow<Integer> headerViewHeight;
    public final MutableStateFlow<Integer> pinnedConversationsViewHeight;
    public final MutableStateFlow<Integer> multipleSelectionHeight;
    /** 由上面四个 flow 组合成的 {@link MainScreenTopInsets} */
    public final Flow<MainScreenTopInsets> mainScreenTopInsets;

    public TreeInsetsManager() {
        bottomInsetState = StateFlowKt.MutableStateFlow(0);
        bottomInset = bottomInsetState;
        bottomInsetWithFilters = StateFlowKt.MutableStateFlow(0);
        selectionMenuHeight = StateFlowKt.MutableStateFlow(0);
        // combine waits until both inputs have a value; since the state flows start at 0, the
        // first emission is 0 + 0 = 0.
        bottomInsetWithSelectionMenu = FlowKt.combine(bottomInset, selectionMenuHeight, new BottomInsetWithSelectionFunction(3, null));
        bottomInsetWithFiltersWithSelectionMenu = FlowKt.combine(bottomInsetWithFilters, selectionMenuHeight, new BottomInsetWithFiltersFunction(3, null));
        topInsetState = StateFlowKt.MutableStateFlow(0);
        // Aliased like bottomInset: topInset and topInsetState are the same flow.
        topInset = topInsetState;
        new MutableLiveData<>(0);
        headerViewHeight = StateFlowKt.MutableStateFlow(0);
        pinnedConversationsViewHeight = StateFlowKt.MutableStateFlow(0);
        multipleSelectionHeight = StateFlowKt.MutableStateFlow(0);

        // Emits a new MainScreenTopInsets whenever any of the four changes; for example, after
        // topInset 24, header 56 and then pinned 72, the latest value is (24, 56, 72, 0).
        mainScreenTopInsets = FlowKt.combine(
                topInset, headerViewHeight, pinnedConversationsViewHeight, multipleSelectionHeight
        , new app.main.insets.MainScreenTopInsetsFunction(5, null));
    }

    /**
     * Immutable value holder; equals and hashCode compare all four ints, so identical snapshots
     * compare equal.
     */
    public static final class MainScreenTopInsets {
        public final int topInset;
        public final int headerViewHeight;
        public final int pinnedConversationsViewHeight;
        public final int multipleSelectionHeight;

        public MainScreenTopInsets(
                int topInset, int headerViewHeight,
                int pinnedConversationsViewHeight, int multipleSelectionHeight
        ) {
            this.topInset = topInset;
            this.headerViewHeight = headerViewHeight;
            this.pinnedConversationsViewHeight = pinnedConversationsViewHeight;
            this.multipleSelectionHeight = multipleSelectionHeight;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MainScreenTopInsets)) return false;
            MainScreenTopInsets insets = (MainScreenTopInsets) other;
            if (topInset != insets.topInset) return false;
            if (headerViewHeight != insets.headerViewHeight) return false;
            if (pinnedConversationsViewHeight != insets.pinnedConversationsViewHeight) return false;
            return multipleSelectionHeight == insets.multipleSelectionHeight;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier hash over the four fields: for (1, 2, 3, 4) it is ((1*31 +
            // 2)*31 + 3)*31 + 4 = 31810.
            int result = Integer.hashCode(topInset) * 31;
            result = (result + Integer.hashCode(headerViewHeight)) * 31;
            result = (result + Integer.hashCode(pinnedConversationsViewHeight)) * 31;
            return Integer.hashCode(multipleSelectionHeight) + result;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("MainScreenTopInsets(topInset=").append(topInset)
                    .append(", headerViewHeight=").append(headerViewHeight)
                    .append(", pinnedConversationsViewHeight=").append(pinnedConversationsViewHeight)
                    .append(", multipleSelectionHeight=");
            // The builder stops after the last label; appendAndBuild receives the last value and
            // the closing parenthesis to finish the text.
            return BuilderAppender.appendAndBuild(multipleSelectionHeight, ")", builder);
        }
    }
}

/*
 * Horizontal selection strip that inflates its own layout, keeps a list of Conversation items and
 * reports its height to one HeaderView.OnHeightChangedListener. Height reaches the listener by two
 * paths: onSizeChanged passes every new height, and setVisibility passes a value only when the
 * visibility really changes.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection;

import miravia.Conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.headerview.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelection extends LinearLayout {

    public final LinearLayout selectionContainer;
    public final HorizontalScrollView scrollView;
    public List<Conversation> items;

    @Nullable public SelectionListener selectedItemClickListener = null;
    @Nullable public HeaderView.OnHeightChangedListener heightChangedListener = null;

    public MultipleSelection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ConversationsRepository.getInstance(context);
        // Inflation must come before the findViewById calls below, because the container and
        // scroll view exist as children only once view_selection is inflated into this view.
        inflate(context, R.layout.view_selection, this);
        items = new ArrayList<>();
        selectionContainer = findViewById(R.id.selectionContainer);
        scrollView = findViewById(R.id.multipleSelectionScrollView);
        LinearLayout selectedConversationsLayout = findViewById(R.id.selectionParent);
    }

    public interface SelectionListener {
        void onItemSelected(Conversation item);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is optional and may be set after the first layout; size changes before
        // setOnHeightChangedListener are not reported.
        if (heightChangedListener != null) {
            heightChangedListener.onHeightChanged(h);
        }
    }

    public void setOnHeightChangedListener(HeaderView.OnHeightChangedListener listener){
        heightChangedListener = listener;
    }

    public void setOnSelectedItemClick(SelectionListener listener) {
        selectedItemClickListener = listener;
    }

    @SuppressWarnings("SuspiciousGetterSetter")
    @Override
    public void setVisibility(int visibility) {
        // Read before super.setVisibility, which would otherwise replace the value being compared.
        final int currentVisibility = getVisibility();
        super.setVisibility(visibility);
        // Worked cases: GONE to VISIBLE reports getHeight(), which is still the height from the
        // last layout because no new layout has run yet; VISIBLE to GONE or INVISIBLE reports 0;
        // INVISIBLE to VISIBLE also reports 0; setting the same value twice reports nothing.
        if(currentVisibility != visibility && heightChangedListener != null){
            final int previousLayoutHeight = currentVisibility == GONE ? 0 : getHeight();
            // Reports the height only when the view comes back from GONE, otherwise 0
            final int newHeight = currentVisibility == GONE ? getHeight() : 0;
            heightChangedListener.onHeightChanged(newHeight);
        }
    }
}

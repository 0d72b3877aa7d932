/*
 * Panel listing the saved auto responders. When attached, it queries the repository on the
 * repository's executor, and DelegatingCallback receives the resulting LiveData, stores it in
 * liveData and registers observer. The observer rebuilds every row on each change. When detached,
 * the panel removes the observers tied to the hosting activity. The constructor wires the add and
 * clear buttons, and DelayedViewAction runs onClose.
 */
package app.dispatch;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.callbacks.UiRunnable;
import app.helpers.ActivityUtils;
import app.ui2.ResultDispatcher;
import app.queries.QueryTask;

import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderEntity;
import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderRepository;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;
import com.evbetro.bllocjavatree.ui.utils.WeekdaySelector;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AutoResponderListView extends RelativeLayout {
    public final MultiUseButton addButton;
    public final MultiUseButton clearButton;
    public final LinearLayout container;
    /**
     * Set by DelegatingCallback.onResult and null until the first query result arrives;
     * onDetachedFromWindow skips cleanup while it is null.
     */
    public LiveData<List<AutoResponderEntity>> liveData = null;
    public final Runnable onClose;
    /**
     * Clears the container and builds one row per entity on every emission, so rows never
     * accumulate across updates; an empty list leaves the panel empty.
     */
    public final Observer observer = new Observer() {
        @Override
        public final void onChanged(Object o1) {
            List list = (List) o1;
            AutoResponderListView listView = AutoResponderListView.this;
            listView.container.removeAllViews();
            for (AutoResponderEntity autoResponderEntity : (List<AutoResponderEntity>) list) {
                AutoResponderItemView itemView = new AutoResponderItemView(listView.getContext());
                LayoutInflater.from(itemView.getContext()).inflate(2131558789, itemView, true);
                itemView.titleView = (TextView) itemView.findViewById(2131361859);
                itemView.startTimeView = (ThemeableTextView) itemView.findViewById(2131363086);
                itemView.endTimeView = (ThemeableTextView) itemView.findViewById(2131363084);
                itemView.dateView = (ThemeableTextView) itemView.findViewById(2131363087);
                itemView.messageView = (ThemeableTextView) itemView.findViewById(2131363085);
                itemView.daysSelector = (WeekdaySelector) itemView.findViewById(2131362025);
                itemView.repeatView = (ThemeableTextView) itemView.findViewById(2131362026);
                itemView.daysSelector.setClickable(false);
                // Tapping the row's title view removes that entity through
                // AutoResponderItemClickListener.
                itemView.titleView.setOnClickListener(new AutoResponderItemClickListener(autoResponderEntity));
                // The entity title is written to startTimeView, the formatted start time to
                // endTimeView and the formatted end time to dateView.
                itemView.startTimeView.setText(autoResponderEntity.title);
                long startTime = autoResponderEntity.startTime;
                itemView.endTimeView.setText(AppUtils.formatTimeOfDay(startTime));
                long endTime = autoResponderEntity.endTime;
                itemView.dateView.setText(AppUtils.formatTimeOfDay(endTime));
                boolean[] days = autoResponderEntity.days;
                itemView.daysSelector.setView(days);
                // repeating becomes true at the first enabled day. For example, days all false, or
                // an empty array, leaves it false, and both the day selector and the repeat label
                // are set to 8 (GONE).
                boolean repeating = false;
                int length = days.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    if (days[i]) {
                        repeating = true;
                        break;
                    }
                    i++;
                }
                if (!repeating) {
                    itemView.daysSelector.setVisibility(8);
                    itemView.repeatView.setVisibility(8);
                }
                Log.d("FocusHour1", "StartTime" + startTime);
                Log.d("FocusHour1", "endTime" + Long.valueOf(endTime));
                // Each row starts its own thread, where AutoResponderTask action 0 looks up the
                // linked conversation to fill messageView, or removes the entity if the lookup
                // throws.
                new Thread(new AutoResponderTask(0, itemView, autoResponderEntity)).start();
                itemView.setBackgroundResource(2131233906);
                itemView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#323232")));
                listView.container.addView(itemView);
            }
        }
    };

    public AutoResponderListView(Context context, Runnable onClose2) {
        super(context);
        this.onClose = onClose2;
        // Inflates the panel layout with this view as parent; the lookups below depend on that
        // layout.
        View.inflate(getContext(), 2131558788, this);
        ThemeableLinearLayout linearLayout = (ThemeableLinearLayout) findViewById(2131362022);
        this.container = (LinearLayout) findViewById(2131362019);
        this.addButton = (MultiUseButton) findViewById(2131362021);
        this.clearButton = (MultiUseButton) findViewById(2131362020);
        this.addButton.setButton(new AddAutoResponderAction(this, 0));
        // Both button actions receive this view so they can reach its container and callbacks.
        this.clearButton.setButton(new UiRunnable(this, 1));
    }

    @Override
    public final void onAttachedToWindow() {
        // Every attach issues a fresh query. The result returns through ResultDispatcher to
        // DelegatingCallback.onResult, which replaces liveData and observes it.
        super.onAttachedToWindow();
        AutoResponderRepository repository = AutoResponderRepository.getInstance(getContext());
        ResultDispatcher dispatcher = new ResultDispatcher<>(new DelegatingCallback(this));
        QueryTask task = new QueryTask(2, repository, dispatcher);
        repository.executor.execute(task);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveData<List<AutoResponderEntity>> liveData2 = this.liveData;
        if (liveData2 != null) {
            // Only observers whose lifecycle owner is the activity found from this view's context
            // are removed, which is the owner DelegatingCallback registers with; observers
            // attached to other owners stay.
            ComponentActivity activity = ActivityUtils.getActivity(getContext());
            // LiveData requires this removal to run on the main thread.
            LiveData.assertMainThread("removeObservers");
            Iterator iterator = liveData2.mObservers.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                if (((LiveData.ObserverWrapper) entry.getValue()).isAttachedTo(activity)) {
                    liveData2.removeObserver((Observer) entry.getKey());
                }
            }
        }
    }
}

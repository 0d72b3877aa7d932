/*
 * Drives the top level of a viewability walk. collectViewTree gathers the distinct root views of
 * the views registered with ImpressionTracker that are visible, orders them by ascending z, and
 * gives each to the callback along with childTraverser for the levels below. getViewGeometry
 * reports a root with zero position and size plus a flag saying whether a television reports no
 * detected output device.
 */
package app.visibility;

import measurement.DeviceType;
import measurement.OutputDeviceState;
import measurement.TrackedView;

import walking.ViewVisitor;

import tracking.ImpressionTracker;

import device.DeviceInfo;

import app.util2.AppUtils;
import app.util2.GeometryJson;
import app.util2.OutputDeviceStatus;

import android.app.UiModeManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Walks the root views of all tracked views that are shown, in ascending z-order.
 */
public final class RootViewTraverser implements ViewabilityWalker
{
    /**
     * Walker used for the children of each root view.
     */
    public final ViewabilityWalker childTraverser;

    @Override
    public final JSONObject getViewGeometry(final View root)
    {
        // Stays false unless the device is a television and its output state is NOT_DETECTED.
        boolean noOutputDevice = false;
        final JSONObject geometry = GeometryJson.create(0 /* x */, 0 /* y */,
                                                        0 /* width */,
                                                        0 /* height */
        );

        final OutputDeviceState detectedState = OutputDeviceStatus.outputState;
        final UiModeManager uiModeManager = DeviceInfo.uiModeManager;
        DeviceType deviceType;
        if (uiModeManager != null)
        {
            // 1 is a normal device, 4 a television
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType == 1)
            {
                deviceType = DeviceType.MOBILE;
            }
            else if (currentModeType == 4)
            {
                deviceType = DeviceType.CTV;
            }
            else
            {
                deviceType = DeviceType.OTHER;
            }
        }
        else
        {
            deviceType = DeviceType.OTHER;
        }
        // The output device state is only used on connected TVs
        final OutputDeviceState outputState =
                deviceType != DeviceType.CTV ? OutputDeviceState.UNKNOWN : OutputDeviceStatus.outputState;
        // Example: mode type 4 with state NOT_DETECTED sets the flag; mode type 1 forces UNKNOWN,
        // so the flag stays false whatever state was detected.
        switch (outputState)
        {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
            default:
                break;
        }

        // A failed put is only logged; the geometry is still returned, without the flag.
        try
        {
            geometry.put("noOutputDevice", noOutputDevice);
        }
        catch (JSONException jsonException)
        {
            AppUtils.logError("Error with setting output device status", jsonException);
        }
        return geometry;
    }

    @Override
    public final void collectViewTree(
            final View root, final JSONObject rootJson,
            final WalkCallback callback, final boolean orderByZ, final boolean apiViewabilityTree
    )
    {
        ArrayList<android.view.View> rootWindowViewsv2 = new ArrayList<>();
        final ImpressionTracker tracker = ImpressionTracker.instance;
        // With no tracker instance the list stays empty and nothing is visited.
        if (tracker != null)
        {
            final Collection<TrackedView> trackedViews =
                    Collections.unmodifiableCollection(tracker.trackedViews);
            // Used as an identity set, so a root shared by several tracked views is added once.
            final Map<View, View> rootViews =
                    new IdentityHashMap<>(3 + 2 * trackedViews.size());

            for (final TrackedView trackedView : trackedViews) {
                final View impressionView = trackedView.viewRef.get();
                // Skips a tracked view whose viewRef is cleared, or that is detached or not shown.
                if (impressionView == null || !impressionView.isAttachedToWindow() || !impressionView.isShown()) {
                    continue;
                }

                // Ensure that the impression view is not hierarchically hidden in its root window.
                boolean viewHidden = false;
                // Climbs while the parent is itself a View, so the walk stops at the top of the
                // window; alpha of exactly 0 on the view or any ancestor hides it even though
                // isShown passed.
                for (View checkedView = impressionView; checkedView != null;
                     checkedView =
                             checkedView.getParent() instanceof View ? (View) checkedView.getParent() : null) {
                    if (checkedView.getAlpha() == 0.f) {
                        viewHidden = true;
                        break;
                    }
                }
                if (viewHidden) {
                    continue;
                }

                final View rootView = impressionView.getRootView();
                if (rootView != null && !rootViews.containsKey(rootView)) {
                    rootViews.put(rootView, rootView);

                    // Insert so that the list stays sorted by ascending z
                    final float rootViewZOrder = rootView.getZ();
                    int index = rootWindowViewsv2.size();
                    // Steps left only past roots with strictly greater z, so equal z keeps
                    // discovery order. Example: z list [0, 2] plus a root with z 1 gives [0, 1,
                    // 2]; another z 2 root goes after the existing 2.
                    while (index > 0 && rootWindowViewsv2.get(index - 1).getZ() > rootViewZOrder) {
                        index--;
                    }
                    rootWindowViewsv2.add(index, rootView);
                }
            }
        }

        for (View v : rootWindowViewsv2)
        {
            ((ViewVisitor) callback).visit(v, childTraverser, rootJson, apiViewabilityTree);
        }
    }

    /**
     * Creates a walker that hands each root view to the given child walker.
     */
    public RootViewTraverser(final ViewTreeTraverser childTraverser)
    {
        this.childTraverser = childTraverser;
    }
}

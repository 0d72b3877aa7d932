/*
 * Walks one level of a view hierarchy: collectViewTree gives each direct child of a ViewGroup to
 * the callback together with this same walker, and getViewGeometry reports a view's on-screen
 * position and size, or zeros for null.
 */
package app.visibility;

import walking.ViewVisitor;

import app.util2.GeometryJson;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Traverses and records over the view trees. */
public final class ViewTreeTraverser implements ViewabilityWalker
{

    @Override
    public final JSONObject getViewGeometry(final View view)
    {
        if (view == null)
        {
            return GeometryJson.create(0 , 0 , 0, 0  );
        }
        final int width = view.getWidth();
        final int height = view.getHeight();

        // Location of the view on screen
        final int[] rawViewLocation = locationOnScreen;
        // Writes into the shared locationOnScreen buffer, so each call overwrites the last
        // coordinates; they are copied into the JSON before returning.
        view.getLocationOnScreen(rawViewLocation);

        final JSONObject geometry = GeometryJson.create(
                rawViewLocation[0] , rawViewLocation[1] , width, height
                                                       );

        return geometry;
    }

    @Override
    public final void collectViewTree(final View root, final JSONObject rootJson, final WalkCallback callback,
                                final boolean orderByZ, final boolean apiViewabilityTree
    )
    {
        // A view that is not a ViewGroup has no children, so nothing is visited.
        if (!(root instanceof ViewGroup))
            return;

        final ViewGroup vg = (ViewGroup) root;

        if (orderByZ)
        {
            // Group the children by z and visit the groups in ascending z-order
            Map<Float, List<View>> zOrderGroups = new HashMap<>();
            for (int i = 0; i < vg.getChildCount(); i++)
            {
                View childItem = vg.getChildAt(i);
                // Children with equal getZ share one list in child index order. Example: z values
                // 1, 0, 1 give {0: [child 1], 1: [child 0, child 2]}, visited as child 1, child 0,
                // child 2.
                List<View> children = zOrderGroups.get(childItem.getZ());
                if (children == null)
                {
                    children = new ArrayList<>();
                    zOrderGroups.put(childItem.getZ(), children);
                }
                children.add(childItem);
            }

            ArrayList<Float> keys = new ArrayList<>(zOrderGroups.keySet());
            // HashMap iteration order is unrelated to z, so the keys are sorted to visit groups
            // from lowest to highest.
            Collections.sort(keys);
            for (Float key : keys)
            {
                List<View> list = zOrderGroups.get(key);
                for (View view : list)
                {
                    ((ViewVisitor) callback).visit(view, this, rootJson, apiViewabilityTree);
                }
            }
        }
        else
        {
            // Visit the children in index order
            for (int i = 0; i < vg.getChildCount(); i++)
            {
                View childItem = vg.getChildAt(i);
                ((ViewVisitor) callback).visit(childItem, this, rootJson, apiViewabilityTree);
            }
        }
    }

    /**
     * Reused buffer for the on-screen location of a view.
     */
    public final int[] locationOnScreen = new int[2];
}

package walking;

import android.view.View;

import app.visibility.ViewabilityWalker;

import org.json.JSONObject;

/**
 * Receives each view that a ViewabilityWalker visits, with the walker to go on with and the JSON of
 * the parent view.
 */
public interface ViewVisitor extends ViewabilityWalker.WalkCallback {
    void visit(View view, ViewabilityWalker walker, JSONObject parentJson, boolean apiViewabilityTree);
}

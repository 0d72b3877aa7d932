package app.visibility;

import android.view.View;

import org.json.JSONObject;

/** Walks view hierarchies and reports view geometry. */
public interface ViewabilityWalker {

  /**
   * Returns the geometry of the given view as JSON.
   */
  JSONObject getViewGeometry(View view);

  /**
   * Hands each visited child to callback. Both implementations pass apiViewabilityTree through
   * unchanged.
   */
  void collectViewTree(View view, JSONObject jsonView, WalkCallback callback, boolean orderByZ, boolean apiViewabilityTree);

  /** Receives the views visited while walking a tree. */
  interface WalkCallback {
  }
}

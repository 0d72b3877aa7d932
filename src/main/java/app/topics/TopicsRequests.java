/*
 * Returns a new GetTopicsRequest.Builder on each call, with nothing set.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequests {

  public static GetTopicsRequest.Builder newBuilder() {
    return new GetTopicsRequest.Builder();
  }
}

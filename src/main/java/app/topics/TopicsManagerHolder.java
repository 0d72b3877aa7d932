/*
 * Hands a TopicsManager to the ChartKt superclass constructor, with lint API-level checks
 * suppressed.
 */
package app.topics;

import android.adservices.topics.TopicsManager;
import android.annotation.SuppressLint;

@SuppressLint({"NewApi", "ClassVerificationFailure"})
public final class TopicsManagerHolder extends ChartKt {

  public TopicsManagerHolder(TopicsManager topicsManager) {
    super(topicsManager);
  }

}

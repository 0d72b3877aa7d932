/*
 * Immutable key made of a taxonomy version, a model version and a topic code; two keys are equal
 * only when all three match.
 */
package app.topics;

public final class TopicKey {

  public final long taxonomyVersion;
  public final long modelVersion;
  public final int topicCode;

  public TopicKey(long taxonomyVersion, long modelVersion, int topicCode) {
    this.taxonomyVersion = taxonomyVersion;
    this.modelVersion = modelVersion;
    this.topicCode = topicCode;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without any explicit null check.
    if (!(obj instanceof TopicKey)) {
      return false;
    }
    final var other = (TopicKey) obj;
    return taxonomyVersion == other.taxonomyVersion
            && modelVersion == other.modelVersion
            && topicCode == other.topicCode;
  }

  @Override
  public final int hashCode() {
    // Each field folds in with a factor of 31. For TopicKey(1, 2, 3): Long.hashCode(1) is 1, then
    // 31*1+2 is 33, then 31*33+3 is 1026.
    var result = Long.hashCode(taxonomyVersion);
    result = 31 * result + Long.hashCode(modelVersion);
    result = 31 * result + Integer.hashCode(topicCode);
    return result;
  }

  @Override
  public final String toString() {
    return "Topic { "
            + "TaxonomyVersion="
            + taxonomyVersion
            + ", ModelVersion="
            + modelVersion
            + ", TopicCode="
            + topicCode
            + " }";
  }
}

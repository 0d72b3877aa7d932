package player.dash;

import manifest.MediaRepresentation;
import manifest.UriRange;

import mediautil.Util2;

import upstream.RequestSpec;

import java.util.Collections;

public final class FormatBuilder {

  public static RequestSpec buildFormat(MediaRepresentation representation, String baseUrl, UriRange range, int flags) {
    RequestSpec.Builder builder = new RequestSpec.Builder();
    builder.method = 1;
    builder.headers = Collections.emptyMap();
    // This -1 is replaced by range.length a few lines below.
    builder.length = -1L;
    builder.uri = Util2.resolve(baseUrl, range.reference);
    builder.position = range.start;
    builder.length = range.length;
    String cacheKey = representation.cacheKey();
    // Without a cache key the resolved segment URI is used instead.
    builder.setKey(cacheKey == null ? range.resolveUri(representation.baseUrls.get(0).url).toString() : cacheKey);
    builder.setFlags(flags);
    return builder.build();
  }
}

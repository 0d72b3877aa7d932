/*
 * Builds a DataSpec that requests one byte range of a representation, with the URI resolved
 * against baseUrl and a cache key attached.
 */
package player.dash;

import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;

public final class FormatBuilder {

  public static DataSpec buildFormat(Representation representation, String baseUrl, RangedUri range, int flags) {
    DataSpec.Builder builder = new DataSpec.Builder();
    builder.setHttpMethod(1);
    builder.setHttpRequestHeaders(Collections.emptyMap());
    builder.setLength(-1L);
    builder.setUri(range.resolveUri(baseUrl));
    builder.setPosition(range.start);
    builder.setLength(range.length);
    // The fallback key resolves against the first entry of representation.baseUrls, so that list
    // must be non-empty when no cache key is set.
    String cacheKey = representation.getCacheKey();
    // Without a cache key the resolved segment URI is used instead.
    builder.setKey(cacheKey == null ? range.resolveUri(representation.baseUrls.get(0).url).toString() : cacheKey);
    builder.setFlags(flags);
    return builder.build();
  }
}

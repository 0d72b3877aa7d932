package media.extractors;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

public final class MediaExtractorsFactory implements l_2 {

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }
}

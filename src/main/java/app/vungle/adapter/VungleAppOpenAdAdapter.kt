/*
 * Adapts the base app-open adapter by filling in its two hooks. Construction only forwards the
 * configuration, the load callback and the helper to BaseAppOpenAdapter.
 */
package app.vungle.adapter

import app.vungle.base.AdLoadHelper
import app.vungle.base.BaseAppOpenAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.c_2

class VungleAppOpenAdAdapter(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    helper: AdLoadHelper,
) : BaseAppOpenAdapter(
    mediationAppOpenAdConfiguration,
    mediationAdLoadCallback,
    helper,
) {
    /**
     * Returns null for every configuration, so the base class never receives a bidding token from
     * here.
     */
    override fun getBiddingToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    override fun prepareAd(ad: c_2?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {

    }
}

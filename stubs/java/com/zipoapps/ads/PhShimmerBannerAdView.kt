// Stand-in for the zipoapps PremiumHelper SDK's PhShimmerBannerAdView: an empty frame, no banner is loaded.
package com.zipoapps.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import banner.BannerType

class PhShimmerBannerAdView(context: Context, attrs: AttributeSet?, type: BannerType?, flags: Int) :
    FrameLayout(context, attrs)

// Stand-in for the zipoapps PremiumHelper SDK's banner size type, as LoadBannerAction names it.
package banner

enum class BannerType { ADAPTIVE_ANCHORED }

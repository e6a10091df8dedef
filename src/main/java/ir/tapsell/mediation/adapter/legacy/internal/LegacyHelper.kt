package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.sdk.Tapsell

/**
 * Binds legacy native banner ads into the publisher's views.
 */
internal class LegacyHelper {

    /**
     * Gives the publisher's views the ids by which the legacy SDK's binder finds them in the
     * container; false when the SDK no longer holds the ad.
     */
    fun bind(adId: String, view: NativeAdView): Boolean {
        view.titleView?.id = LegacyNativeAdViewIds.titleId
        view.descriptionView?.id = LegacyNativeAdViewIds.descriptionId
        view.ctaButtonView?.id = LegacyNativeAdViewIds.ctaId
        return Tapsell.bindNativeBannerAd(
            adId,
            view.container,
            LegacyNativeAdViewIds.titleId,
            LegacyNativeAdViewIds.descriptionId,
            LegacyNativeAdViewIds.ctaId
        )
    }
}

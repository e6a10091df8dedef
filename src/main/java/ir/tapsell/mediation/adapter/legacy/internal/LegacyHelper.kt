/*
 * Binds a legacy native banner ad into a publisher's NativeAdView through the SDK's id-based
 * binder.
 */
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
        // Each view that is present gets a fixed id from LegacyNativeAdViewIds, overwriting any id
        // it had. Absent views are skipped, but the SDK is still given all six ids.
        view.logoView?.id = LegacyNativeAdViewIds.logoId
        view.titleView?.id = LegacyNativeAdViewIds.titleId
        view.descriptionView?.id = LegacyNativeAdViewIds.descriptionId
        view.mediaView?.id = LegacyNativeAdViewIds.bannerId
        view.ctaButtonView?.id = LegacyNativeAdViewIds.ctaId
        view.sponsoredView?.id = LegacyNativeAdViewIds.sponsoredId
        // The SDK's answer is returned as is; LegacyAdManager turns false into onAdFailed.
        return Tapsell.bindNativeBannerAd(
            adId,
            view.container,
            LegacyNativeAdViewIds.logoId,
            LegacyNativeAdViewIds.titleId,
            LegacyNativeAdViewIds.descriptionId,
            LegacyNativeAdViewIds.bannerId,
            LegacyNativeAdViewIds.ctaId,
            LegacyNativeAdViewIds.sponsoredId
        )
    }
}

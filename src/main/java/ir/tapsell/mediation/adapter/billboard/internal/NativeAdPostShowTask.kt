/*
 * Run after a native ad is drawn, it stores the view's inner container in TapsellNativeAdapter
 * under the mediation ad id, replacing any earlier entry.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdView

internal class NativeAdPostShowTask(
    private val adapter: TapsellNativeAdapter,
    private val mediationAdId: String,
    private val container: NativeAdView,
) : () -> Unit {

    /**
     * Remembers the container the ad was drawn into, so destroyAd can tear it down.
     */
    override fun invoke() {
        adapter.mediationToContainer[mediationAdId] = container.container
    }
}

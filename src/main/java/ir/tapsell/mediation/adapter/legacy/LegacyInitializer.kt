/*
 * Builds the registry of legacy adapters for five ad types. createAdapterRegistry casts the
 * inherited component to LegacyComponent and pulls one adapter from each of its providers into a
 * field. It then chains those adapters into an AdapterRegistry keyed by this initializer's
 * adNetwork.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.internal.BannerAdapter
import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapter
import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdManager
import ir.tapsell.mediation.adapter.legacy.internal.LegacyComponent
import ir.tapsell.mediation.adapter.legacy.internal.LegacyViewBinder
import ir.tapsell.mediation.adapter.legacy.internal.LegacyViewHolder
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

internal class LegacyInitializer : AbstractLegacyInitializer() {

    /**
     * These lateinit fields are set only inside createAdapterRegistry; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rewardedAdapter: LegacyViewBinder
    lateinit var interstitialAdapter: LegacyAdapter
    lateinit var bannerAdapter: BannerAdapter
    lateinit var nativeAdapter: LegacyAdManager
    lateinit var preRollAdapter: LegacyViewHolder

    override fun createAdapterRegistry(): AdapterRegistry {
        (component as LegacyComponent).run {
            rewardedAdapter = rewardedAdapterProvider.get()
            interstitialAdapter = interstitialAdapterProvider.get()
            bannerAdapter = bannerAdapterProvider.get()
            nativeAdapter = nativeAdapterProvider.get()
            preRollAdapter = preRollAdapterProvider.get()
        }
        // Each withType maps one AdType to the adapter just fetched, for example AdType.REWARDED
        // to rewardedAdapter.
        return AdapterRegistry.for_(adNetwork)
            .withType(AdType.REWARDED, rewardedAdapter)
            .withType(AdType.INTERSTITIAL, interstitialAdapter)
            .withType(AdType.BANNER, bannerAdapter)
            .withType(AdType.NATIVE, nativeAdapter)
            .withType(AdType.PRE_ROLL, preRollAdapter)
    }
}

/*
 * Tears down one native ad in TapsellNativeAdapter: its state listener, its lifecycle
 * subscriptions and its onboard entry.
 */
package ir.tapsell.mediation.adapter.billboard.internal

internal class NativeDestroyTask(
    private val adapter: TapsellNativeAdapter,
    private val adId: String,
) : () -> Unit {

    /**
     * The listener and the pause and resume handlers are dropped first, so the destroyed ad reports
     * nothing more.
     */
    override fun invoke() {
        adapter.listenerNotifier.unregisterListener(adId)
        // The subscription list is removed before its entries are called, so a second destroy
        // finds nothing to call.
        adapter.lifecycleSubscriptions.remove(adId)?.forEach { it() }
        adapter.nativeAdShowCourier.onboardRegistry.removeOnboardAd(adId)?.triggerDestroy()
    }
}

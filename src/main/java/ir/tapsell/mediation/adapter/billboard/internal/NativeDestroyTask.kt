package ir.tapsell.mediation.adapter.billboard.internal

internal class NativeDestroyTask(
    private val adapter: TapsellNativeAdapter,
    private val adId: String,
) : () -> Unit {

    /**
     * The listener is dropped first, so the destroyed ad reports nothing more.
     */
    override fun invoke() {
        adapter.listenerNotifier.unregisterListener(adId)
        adapter.nativeAdShowCourier.onboardRegistry.removeOnboardAd(adId)?.triggerDestroy()
    }
}

/*
 * Fans out the billboard SDK's shared state events to per-ad mediation listeners. The presenter
 * subscribes itself to the notifier when built. For each event it looks up the ad id in a
 * concurrent map that show code fills and clears. An event for an ad with no registered listener
 * is dropped.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import java.util.concurrent.ConcurrentHashMap

/**
 * Passes each billboard ad's state events to the mediation listener registered for that ad id.
 */
internal class AdStatePresenter(
    val stateCallbacks: AdStateNotifier,
    val adConfig: AdConfig,
) : AdStateNotifier.StateListener {

    private val listeners = ConcurrentHashMap<String, AdapterAdStateListener>()

    init {
        stateCallbacks.addStateListener(this)
    }

    fun registerListener(adId: String, listener: AdapterAdStateListener) {
        // A second registration for the same ad id replaces the first listener.
        listeners[adId] = listener
    }

    fun unregisterListener(adId: String) {
        listeners.remove(adId)
    }

    override fun onImpression(adId: String) {
        listeners[adId]?.onAdImpression()
    }

    override fun onClick(adId: String) {
        listeners[adId]?.onAdClicked()
    }

    override fun onFailure(adId: String, message: String) {
        listeners[adId]?.onAdFailed(message)
    }
}

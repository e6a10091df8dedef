// Stand-in for the ad-mediation SDK (not the real one):  how an adapter reports a shown ad's state.
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.show.AdShowCompletionState

interface AdapterAdStateListener {
    fun onAdImpression()
    fun onAdClicked()
    fun onAdFailed(message: String)

    interface ClosableAdStateListener : AdapterAdStateListener {
        fun onAdClosed(completionState: AdShowCompletionState)
    }

    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface Interstitial : ClosableAdStateListener
    interface Native : AdapterAdStateListener
    interface Banner : AdapterAdStateListener
    interface PreRoll : AdapterAdStateListener
}

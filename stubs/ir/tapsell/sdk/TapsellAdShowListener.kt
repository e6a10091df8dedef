// Stand-in for the legacy Tapsell ad SDK (not the real one): the states of a full-screen ad's show.
package ir.tapsell.sdk

abstract class TapsellAdShowListener {
    abstract fun onOpened()
    abstract fun onClosed()
    abstract fun onError(message: String)
    abstract fun onAdClicked()
    abstract fun onRewarded(completed: Boolean)
}

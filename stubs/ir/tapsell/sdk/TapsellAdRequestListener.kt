// Stand-in for the legacy Tapsell ad SDK (not the real one): the answer to a request for a full-screen or native banner ad.
package ir.tapsell.sdk

abstract class TapsellAdRequestListener {
    abstract fun onAdAvailable(adId: String?)
    abstract fun onError(message: String?)
}

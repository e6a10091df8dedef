// Stand-in for the legacy Tapsell ad SDK (not the real one): the answer to a native video ad request.
package ir.tapsell.sdk.nativeads

interface TapsellNativeVideoAdLoadListener {
    fun onError(message: String)
    fun onNoAdAvailable()
    fun onNoNetwork()
    fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd)
}

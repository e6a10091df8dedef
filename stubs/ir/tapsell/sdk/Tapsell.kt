// Stand-in for the legacy Tapsell ad SDK (not the real one): its entry point. It fills every request with a new ad that it keeps, and shows or binds only the ads it holds.
package ir.tapsell.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object Tapsell {
    var appKey: String? = null
        private set

    /** The zone of each ad made and not yet shown. */
    private val ads = ConcurrentHashMap<String, String>()

    fun initialize(application: Application, appKey: String) {
        this.appKey = appKey
    }

    fun requestAd(context: Context, zoneId: String, listener: TapsellAdRequestListener) =
        fill(zoneId, 1, listener)

    fun requestNativeBannerAd(context: Context, zoneId: String, listener: TapsellAdRequestListener) =
        fill(zoneId, 1, listener)

    fun requestNativeBannerAds(context: Context, zoneId: String, count: Int, listener: TapsellAdRequestListener) =
        fill(zoneId, count, listener)

    fun requestNativeVideoAd(context: Context, zoneId: String, listener: TapsellNativeVideoAdLoadListener) =
        fillVideo(zoneId, 1, listener)

    fun requestNativeVideoAds(context: Context, zoneId: String, count: Int, listener: TapsellNativeVideoAdLoadListener) =
        fillVideo(zoneId, count, listener)

    private fun newAd(zoneId: String) = UUID.randomUUID().toString().also { ads[it] = zoneId }

    /**
     * Fills every request with a non-empty zone at once, on the caller's thread and with no
     * network, unlike the real SDK, which loads its ads from its servers.
     */
    private fun fill(zoneId: String, count: Int, listener: TapsellAdRequestListener) =
        if (zoneId.isEmpty()) listener.onError("Zone id is empty.")
        else repeat(count) { listener.onAdAvailable(newAd(zoneId)) }

    private fun fillVideo(zoneId: String, count: Int, listener: TapsellNativeVideoAdLoadListener) =
        if (zoneId.isEmpty()) listener.onError("Zone id is empty.")
        else repeat(count) {
            val adId = newAd(zoneId)
            listener.onRequestFilled(TapsellNativeVideoAd(adId, "https://ads.invalid/$zoneId/$adId.mp4"))
        }

    /** A full-screen ad is used up by its show. */
    fun showAd(activity: Activity, adId: String, listener: TapsellAdShowListener) {
        if (ads.remove(adId) == null) return listener.onError("No ad with id $adId.")
        // No ad is shown: the callbacks run at once, always with a completed reward and never a
        // click, unlike the real SDK, which opens its ad screen.
        listener.onOpened()
        listener.onRewarded(true)
        listener.onClosed()
    }

    /**
     * Sets the ad's texts, and a solid placeholder image for the logo and the banner, into the views of container
     * that carry the given ids; false for an unknown ad.
     */
    fun bindNativeBannerAd(
        adId: String, container: ViewGroup, logoId: Int, titleId: Int, descriptionId: Int, bannerId: Int, ctaId: Int,
        sponsoredId: Int
    ): Boolean {
        val zoneId = ads[adId] ?: return false
        image(container.findViewById(logoId), 0xFF3F51B5.toInt())
        container.findViewById<TextView>(titleId)?.text = "Ad $adId"
        container.findViewById<TextView>(descriptionId)?.text = "An ad of zone $zoneId"
        image(container.findViewById(bannerId), 0xFFCCCCCC.toInt())
        container.findViewById<TextView>(ctaId)?.text = "Open"
        container.findViewById<TextView>(sponsoredId)?.text = "Sponsored"
        return true
    }

    private fun image(view: View?, color: Int) = when (view) {
        is ImageView -> view.setImageDrawable(ColorDrawable(color))
        else -> view?.setBackgroundColor(color)
    }
}

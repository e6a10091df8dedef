// Stand-in for the legacy Tapsell ad SDK (not the real one): a loaded native video ad.
package ir.tapsell.sdk.nativeads

import android.net.Uri
import android.view.ViewGroup
import android.widget.VideoView

class TapsellNativeVideoAd(val adId: String, val videoUrl: String) {
    /** Plays the video in a new VideoView added to container. */
    fun play(container: ViewGroup) =
        container.addView(VideoView(container.context).apply {
            setVideoURI(Uri.parse(videoUrl))
            start()
        })
}

// Stand-in for the ad-mediation SDK (not the real one):  the publisher's native ad views, all inside container.
package ir.tapsell.mediation.ad.views.ntv

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class NativeAdView(
    val container: NativeAdViewContainer,
    val titleView: TextView? = null,
    val descriptionView: TextView? = null,
    val sponsoredView: TextView? = null,
    val logoView: ImageView? = null,
    val ctaButtonView: Button? = null,
    val mediaView: FrameLayout? = null,
)

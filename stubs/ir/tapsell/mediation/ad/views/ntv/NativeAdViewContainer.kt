// Stand-in for the ad-mediation SDK (not the real one):  the publisher's native ad slot.
package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.widget.FrameLayout

open class NativeAdViewContainer(context: Context) : FrameLayout(context)

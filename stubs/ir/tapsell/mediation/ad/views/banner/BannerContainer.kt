// Stand-in for the ad-mediation SDK (not the real one):  the publisher's banner slot.
package ir.tapsell.mediation.ad.views.banner

import android.content.Context
import android.widget.FrameLayout

open class BannerContainer(context: Context) : FrameLayout(context)

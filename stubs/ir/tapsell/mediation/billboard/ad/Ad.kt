// Stand-in for the billboard ad SDK (not the real one): a loaded ad and its pages.
package ir.tapsell.mediation.billboard.ad

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.element.Element

class Ad(
    val id: String,
    val type: AdType,
    val pages: List<Page>,
    val rewardPages: List<Page>,
    val callbacks: List<String>,
) {
    class Page(
        val tag: String,
        val adId: String,
        val elements: List<Element>,
        val color: Color,
        val videoUrl: String?,
        val skipTime: Long?,
        val completeTime: Long,
    )
}

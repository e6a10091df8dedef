// Stand-in for the billboard ad SDK (not the real one): one piece of an ad page (text, or an image when text is null).
package ir.tapsell.mediation.billboard.ad.element

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class Element(val key: String, val text: String?) {
    var view: View? = null

    /** Puts the content into the bound view; images are drawn as a solid placeholder. */
    fun draw() {
        when (val v = view) {
            is TextView -> v.text = text
            is ImageView -> v.setImageDrawable(ColorDrawable(PLACEHOLDER))
            null -> Unit
            else -> v.setBackgroundColor(PLACEHOLDER)
        }
    }

    private companion object {
        const val PLACEHOLDER = 0xFFCCCCCC.toInt()
    }
}

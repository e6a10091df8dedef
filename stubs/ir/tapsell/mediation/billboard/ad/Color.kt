// Stand-in for the billboard ad SDK (not the real one): a page's background colour.
package ir.tapsell.mediation.billboard.ad

class Color(val argb: Int) {
    companion object {
        val transparent = Color(0)
    }
}

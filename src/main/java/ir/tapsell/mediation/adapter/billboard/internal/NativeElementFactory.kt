/*
 * Finds a page element by key for native binding. If keys repeat, the first element wins, and a
 * missing key gives null.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.element.Element

internal object NativeElementFactory {

    /**
     * A fresh copy of the page's element with that key, or null. Binding the copy to a view leaves
     * the stored ad untouched.
     */
    fun create(key: String, page: Ad.Page): Element? =
        page.elements.firstOrNull { it.key == key }?.let { Element(it.key, it.text) }
}

package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context

/**
 * The legacy network's banner adapter: registered, with no behaviour of its own.
 */
internal class BannerAdapter(val context: Context) :
    ir.tapsell.mediation.adnetwork.adapter.BannerAdapter()

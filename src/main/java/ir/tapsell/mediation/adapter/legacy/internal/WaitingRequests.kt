/*
 * Matches ads that arrive without a request id to the ids that asked for them. Entries are
 * appended in request order. next removes the oldest entry of a zone, and drain removes every
 * entry of one listener, matched by identity whatever its zone. Each call holds the list's lock
 * while it works.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

/**
 * The mediation request ids of several-ad requests still waiting for an ad, oldest first. The
 * legacy SDK answers such a request with ads that carry no request id.
 */
internal class WaitingRequests {

    private class Waiting(val zoneId: String, val requestId: String, val listener: AdNetworkRequestListener)

    private val waiting = ArrayList<Waiting>()

    fun add(zoneId: String, requestIds: List<String>, listener: AdNetworkRequestListener) =
        synchronized(waiting) { requestIds.forEach { waiting.add(Waiting(zoneId, it, listener)) } }

    /** Takes the next waiting request id of zoneId, for an ad of that zone. */
    fun next(zoneId: String): String? = synchronized(waiting) {
        // After add("z", [a, b]) and then add("z", [c]), successive next("z") calls give a, b and
        // c, then null.
        waiting.firstOrNull { it.zoneId == zoneId }?.also { waiting.remove(it) }?.requestId
    }

    /** Takes every request id still waiting with listener, for a failure of its request. */
    fun drain(listener: AdNetworkRequestListener): List<String> = synchronized(waiting) {
        waiting.filter { it.listener === listener }.also { waiting.removeAll(it) }.map { it.requestId }
    }
}

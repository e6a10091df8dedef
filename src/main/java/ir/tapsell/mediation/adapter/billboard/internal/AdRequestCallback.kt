/*
 * The per-id answer from AdLoaderRef, carrying the mediation request id and either the billboard
 * ad id or the failure message.
 */
package ir.tapsell.mediation.adapter.billboard.internal

/**
 * Answers one mediation request id with the billboard ad id that filled it, or with the failure.
 */
internal interface AdRequestCallback {
    fun onLoadSuccess(mediationRequestId: String, adId: String)
    fun onLoadFailed(mediationRequestId: String, message: String)
}

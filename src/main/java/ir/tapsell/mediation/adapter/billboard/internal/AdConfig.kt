package ir.tapsell.mediation.adapter.billboard.internal

/**
 * The adapter's own settings, handed to the presenter and the controller. It holds none yet.
 */
internal class AdConfig

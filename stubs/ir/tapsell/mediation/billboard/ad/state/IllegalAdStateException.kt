// Stand-in for the billboard ad SDK (not the real one): an ad asked to do what its state does not allow.
package ir.tapsell.mediation.billboard.ad.state

class IllegalAdStateException(message: String) : Exception(message)

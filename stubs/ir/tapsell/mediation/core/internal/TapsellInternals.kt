// Stand-in for the ad-mediation SDK (not the real one):  the SDK's component registry.
package ir.tapsell.mediation.core.internal

import java.util.concurrent.ConcurrentHashMap

object TapsellInternals {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> registerComponent(type: Class<T>, component: T) {
        components[type] = component
    }

    @JvmStatic
    fun <T : Any> requireComponent(type: Class<T>): T =
        type.cast(components[type] ?: throw IllegalStateException("${type.simpleName} is not registered"))
}

// Stand-in for the ad-mediation SDK (not the real one):  the base of an ad network's initializer; the host builds its component, then initializes it.
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

abstract class AdapterInitializer<T : AdapterComponent> {
    abstract val adNetwork: AdNetwork.Name
    abstract val componentType: Class<T>
    lateinit var component: T

    abstract fun buildComponent(core: CoreComponent, mediator: MediatorComponent): T
    abstract fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener)

    fun start(core: CoreComponent, mediator: MediatorComponent, config: AdNetworkConfig, listener: AdNetworkInitializationListener) {
        component = buildComponent(core, mediator)
        initialize(core.context(), config, listener)
    }
}

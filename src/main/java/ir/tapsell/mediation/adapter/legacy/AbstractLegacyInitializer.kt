/*
 * Starts the legacy ad network for mediation and builds its dependency component. initialize gets
 * the Application from the given context, reports failure to the listener if it cannot, and
 * otherwise starts the SDK with the configured key. It then reports success with the registry that
 * a subclass supplies through createAdapterRegistry. buildComponent fetches the session component
 * from TapsellInternals, checks it along with the core and mediator components, and assembles a
 * LegacyComponent from them.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Application
import android.content.Context

import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapterComponent
import ir.tapsell.mediation.adapter.legacy.internal.LegacyComponent
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.dagger.internal.Preconditions
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.sdk.Tapsell

abstract internal class AbstractLegacyInitializer :
    AdapterInitializer<LegacyAdapterComponent>() {

    final override val adNetwork: AdNetwork.Name = AdNetwork.Name.Legacy

    final override val componentType: Class<LegacyAdapterComponent> =
        LegacyAdapterComponent::class.java

    final override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // The safe cast yields null rather than throwing when applicationContext is not an
        // Application, so that case reaches the listener as a failure.
        val application = context.applicationContext as? Application
        if (application == null) {
            listener.onFailure("Could not get application context needed to initialize.")
        } else {
            // onSuccess runs only after Tapsell.initialize returns; if it throws, neither listener
            // callback is made.
            Tapsell.initialize(application, config.key)
            listener.onSuccess(createAdapterRegistry())
        }
    }

    /**
     * Called only on the success path, after the SDK has been given the key.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry

    final override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): LegacyAdapterComponent = TapsellInternals.requireComponent(SessionComponent::class.java).let {
        // The session component is fetched before any check runs, and the checks then go core,
        // mediator, session in that order.
        val coreComponent = Preconditions.checkNotNull(core)
        val mediatorComponent = Preconditions.checkNotNull(mediator)
        val sessionComponent = Preconditions.checkNotNull(it)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(mediatorComponent, MediatorComponent::class.java)
        Preconditions.checkBuilderRequirement(sessionComponent, SessionComponent::class.java)
        // The mediator component is only validated; the component is built from core and session
        LegacyComponent(coreComponent, sessionComponent)
    }
}

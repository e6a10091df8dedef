/*
 * Plugs the billboard ad code into mediation as an adapter under the Tapsell network name.
 * buildComponent ignores its core and mediator arguments. It takes the session and billboard
 * components from TapsellInternals and pairs them with a fresh AdConfig. initialize casts the
 * inherited component back to that implementation, so any other BillboardInternalComponent fails
 * the cast. It then reports success once, with a registry that maps each ad type to an object
 * taken from a provider.
 */
package ir.tapsell.mediation.adapter.billboard

import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.billboard.internal.AdConfig
import ir.tapsell.mediation.adapter.billboard.internal.BillboardInternalComponent
import ir.tapsell.mediation.adapter.billboard.internal.BillboardInternalComponentImpl
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.session.di.SessionComponent

/**
 * Builds the billboard adapter's component over the billboard SDK and registers its rewarded,
 * native and banner adapters under the Tapsell network name.
 */
internal class BillboardInitializer : AdapterInitializer<BillboardInternalComponent>() {

    /**
     * The network that initialize passes to AdapterRegistry.for_ when it registers the three ad
     * types.
     */
    override val adNetwork: AdNetwork.Name = AdNetwork.Name.Tapsell

    override val componentType: Class<BillboardInternalComponent> =
        BillboardInternalComponent::class.java

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        (component as BillboardInternalComponentImpl).run {
            // Success is reported synchronously inside initialize. REWARDED gets the video
            // presenter, NATIVE the ad session and BANNER the native presenter, each taken from
            // its provider at this moment.
            listener.onSuccess(
                AdapterRegistry.for_(adNetwork)
                    .withType(AdType.REWARDED, videoPresenterProvider.get())
                    .withType(AdType.NATIVE, adSessionProvider.get())
                    .withType(AdType.BANNER, nativePresenterProvider.get())
            )
        }
    }

    /**
     * Each call builds a new implementation with its own AdConfig.
     */
    override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): BillboardInternalComponent = BillboardInternalComponentImpl(
        TapsellInternals.requireComponent(SessionComponent::class.java),
        TapsellInternals.requireComponent(BillboardComponent::class.java),
        AdConfig()
    )
}

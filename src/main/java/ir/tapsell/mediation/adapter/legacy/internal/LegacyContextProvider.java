/*
 * Exposes the Android Context held by CoreComponent as a Provider, rejecting a null value on each
 * get() call. The context factories read its public coreComponent field directly instead of
 * calling get().
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class LegacyContextProvider implements Provider {
    public final CoreComponent coreComponent;

    public LegacyContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.coreComponent.context());
    }
}

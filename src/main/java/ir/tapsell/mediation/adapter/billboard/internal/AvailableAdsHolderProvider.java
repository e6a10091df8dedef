/*
 * Forwards get() to the billboard component's availableAdsHolder(), passed through
 * checkNotNullFromComponent, with no caching of its own. AdControllerFactory uses only its
 * billboardComponent field and makes that call itself.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AvailableAdsHolderProvider implements Provider {
  public final BillboardComponent billboardComponent;

  public AvailableAdsHolderProvider(BillboardComponent billboardComponent) {
    this.billboardComponent = billboardComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(
        billboardComponent.availableAdsHolder());
  }

}

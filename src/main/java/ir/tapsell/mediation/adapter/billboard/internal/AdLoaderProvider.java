/*
 * Hands out whatever the billboard component's adLoader() returns, checked by
 * checkNotNullFromComponent. It holds no state and adds no caching, so each get() asks the
 * component again.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AdLoaderProvider implements Provider {
  public final BillboardComponent billboardComponent;

  public AdLoaderProvider(BillboardComponent billboardComponent) {
    this.billboardComponent = billboardComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(
        billboardComponent.adLoader());
  }

}

/*
 * Exposes the billboard component's showCourier() as a provider, checked by
 * checkNotNullFromComponent on each get(). The three presenter factories keep it but read its
 * billboardComponent field instead of calling get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ShowCourierProvider implements Provider {
  public final BillboardComponent billboardComponent;

  public ShowCourierProvider(BillboardComponent billboardComponent) {
    this.billboardComponent = billboardComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(
        billboardComponent.showCourier());
  }

}

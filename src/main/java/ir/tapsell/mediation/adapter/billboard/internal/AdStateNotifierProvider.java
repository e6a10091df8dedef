/*
 * Returns the billboard component's adStateNotifier() through checkNotNullFromComponent on each
 * get(), holding only the component reference. Other factories in this package read its
 * billboardComponent field directly instead of calling get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AdStateNotifierProvider implements Provider {
  public final BillboardComponent billboardComponent;

  public AdStateNotifierProvider(BillboardComponent billboardComponent) {
    this.billboardComponent = billboardComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(
        billboardComponent.adStateNotifier());
  }

}

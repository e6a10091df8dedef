/*
 * Wraps the billboard component's ad loader in a new AdLoaderRef on every get(), with no caching,
 * so each consumer holds its own ref. The loader is read through adLoaderProvider's component
 * field, not its get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AdLoaderRefFactory implements Factory {
  public final AdLoaderProvider adLoaderProvider;

  public AdLoaderRefFactory(AdLoaderProvider adLoaderProvider) {
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public Object get() {
    return new AdLoaderRef(Preconditions.checkNotNullFromComponent(
        adLoaderProvider.billboardComponent.adLoader()));
  }

}

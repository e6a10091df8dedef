// Stand-in for the ad-mediation SDK (not the real one):  scoped provider: one instance, made once, thread-safe.
package ir.tapsell.mediation.di.dagger.internal;

public final class DoubleCheck implements Provider {
  private final Provider delegate;
  private volatile Object instance;
  private DoubleCheck(Provider delegate) { this.delegate = delegate; }

  public static Provider provider(Provider delegate) {
    return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
  }

  @SuppressWarnings("unchecked")
  @Override public <T> T get() {
    Object result = instance;
    if (result == null) synchronized (this) {
      // A null from the delegate is not kept, so the delegate runs again on every get; Dagger's
      // DoubleCheck keeps the first result, null included.
      if (instance == null) instance = delegate.get();
      result = instance;
    }
    return (T) result;
  }
}

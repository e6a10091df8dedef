// Stand-in for the ad-mediation SDK (not the real one): the facade the app calls. It builds the
// SDK's components, loads both adapter plug-ins and mediates rewarded requests and shows.
package ir.tapsell.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import ir.tapsell.mediation.ad.AdStateListener;
import ir.tapsell.mediation.ad.AdType;
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener;
import ir.tapsell.mediation.ad.request.AdapterRequest;
import ir.tapsell.mediation.ad.request.RequestResultListener;
import ir.tapsell.mediation.ad.show.AdShowCompletionState;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener;
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry;
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter;
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig;
import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.core.internal.TapsellInternals;
import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.session.di.SessionComponent;
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Tapsell {
  public interface InitializationListener {
    void onInitializationComplete();
  }

  /** The adapter plug-ins, loaded by name as the SDK loads them. */
  private static final String[] INITIALIZERS = {
      "ir.tapsell.mediation.adapter.legacy.LegacyInitializer",
      "ir.tapsell.mediation.adapter.billboard.BillboardInitializer" };
  private static final List<AdapterRegistry> registries = new CopyOnWriteArrayList<>();
  private static final Map<String, RewardedAdapter> filled = new ConcurrentHashMap<>();

  private Tapsell() {}

  public static void initialize(Context context, String appKey, InitializationListener listener) {
    Context application = context.getApplicationContext();
    AppLifecycleNotifier notifier = new AppLifecycleNotifier(
        application instanceof Application ? (Application) application : null);
    CoreComponent core = () -> application;
    SessionComponent session = () -> notifier;
    MediatorComponent mediator = new MediatorComponent() {};
    TapsellInternals.registerComponent(CoreComponent.class, core);
    TapsellInternals.registerComponent(SessionComponent.class, session);
    TapsellInternals.registerComponent(MediatorComponent.class, mediator);
    TapsellInternals.registerComponent(BillboardComponent.class, new BillboardComponent());
    registries.clear();
    filled.clear();
    for (String name : INITIALIZERS) {
      AdapterInitializer<?> initializer;
      try {
        initializer = (AdapterInitializer<?>) Class.forName(name).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        // Any listed adapter that cannot be loaded stops initialization in this stub, whereas the
        // Tapsell SDK works with whichever adapter modules the app includes.
        throw new IllegalStateException("Adapter " + name + " could not be loaded", e);
      }
      initializer.start(core, mediator, new AdNetworkConfig(appKey), new AdNetworkInitializationListener() {
        @Override public void onSuccess(AdapterRegistry registry) { registries.add(registry); }
        @Override public void onFailure(String message) { Log.w("Tapsell", name + ": " + message); }
      });
    }
    // Completion is reported here as soon as each adapter's start call has returned, with no
    // server contacted, unlike the Tapsell SDK, whose initialization fetches the app's settings
    // from its servers.
    listener.onInitializationComplete();
  }

  public static void requestRewardedAd(String zoneId, RequestResultListener listener) {
    List<RewardedAdapter> adapters = new ArrayList<>();
    for (AdapterRegistry registry : registries) {
      Object adapter = registry.getAdapters().get(AdType.REWARDED);
      if (adapter instanceof RewardedAdapter) adapters.add((RewardedAdapter) adapter);
    }
    // Networks are tried here in the order their registries arrived, while the Tapsell SDK gets
    // the networks to try for a zone, and their order, from its servers.
    request(adapters, 0, zoneId, UUID.randomUUID().toString(), listener,
        "No rewarded ad network is initialized.");
  }

  /** Asks the adapters in turn until one fills; the app gets the last failure when none does. */
  private static void request(List<RewardedAdapter> adapters, int index, String zoneId,
      String requestId, RequestResultListener listener, String lastError) {
    if (index >= adapters.size()) {
      listener.onFailure(lastError);
      return;
    }
    RewardedAdapter adapter = adapters.get(index);
    adapter.requestNewAd(new AdapterRequest.Rewarded(zoneId, Collections.singletonList(requestId)), null,
        new AdNetworkRequestListener() {
          @Override public void onSuccess(String id, List<?> responses) {
            filled.put(id, adapter);
            listener.onSuccess(id);
          }
          @Override public void onFailure(String id, String message, List<?> responses) {
            request(adapters, index + 1, zoneId, requestId, listener, message);
          }
        });
  }

  public static void showRewardedAd(String adId, Activity activity, AdStateListener.Rewarded listener) {
    RewardedAdapter adapter = adId == null ? null : filled.get(adId);
    if (adapter == null) {
      listener.onAdFailed("No ad was found with the provided id.");
      return;
    }
    try {
      adapter.showAd(adId, null, activity, new AdapterAdStateListener.Rewarded() {
        @Override public void onAdImpression() { listener.onAdImpression(); }
        @Override public void onAdClicked() { listener.onAdClicked(); }
        @Override public void onAdFailed(String message) { listener.onAdFailed(message); }
        @Override public void onRewarded() { listener.onRewarded(); }
        @Override public void onAdClosed(AdShowCompletionState state) { listener.onAdClosed(state); }
      });
    } catch (AdNotFoundException e) {
      listener.onAdFailed(e.getMessage());
    }
  }
}

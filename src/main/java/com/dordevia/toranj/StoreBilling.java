/*
 * Runs one in-app billing request at a time against an installed store app's billing service, and
 * answers through the Sink with JSON bodies tagged with the requestId and store. request checks
 * the text, binds to the store's service with a 12 second timeout, and hands the bound interface
 * to a single worker thread in operate. finish then returns to the main thread, unbinds, clears
 * current and sends the reply. A purchase leaves through a buy screen and comes back when the host
 * passes its activity result to onActivityResult. Checked receipts are kept per store in
 * SharedPreferences until a consume or ack removes them, and destroy stops all further replies.
 */
package com.dordevia.toranj;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Talks to the Bazaar or Myket in-app billing service and reports results
// back through the Sink.
final class StoreBilling {
  /**
   * Receives each reply body; replies built by finish arrive on the main thread, while early
   * rejections from request arrive on the thread that called request.
   */
  interface Sink {
    void send(JSONObject response);
  }

  /**
   * Request code for the buy screen; onActivityResult returns false for any other code so the host
   * can handle it.
   */
  private static final int BUY = 7301;
  private final Activity activity;
  private final SharedPreferences prefs;
  private final Sink sink;
  private final Handler main = new Handler(Looper.getMainLooper());
  /**
   * One thread, so remote billing calls run one after another off the main thread; destroy
   * interrupts it.
   */
  private final ExecutorService worker = Executors.newSingleThreadExecutor();
  private ServiceConnection connection;
  private Runnable timeout;
  /**
   * The request in flight, or null when idle; set in request and cleared only in finish, it is
   * both the busy flag and the identity check that makes stale callbacks do nothing.
   */
  private JSONObject current;
  /**
   * True only between a successful bindService and disconnect, so unbindService is not called
   * after a failed bind.
   */
  private boolean bound = false;
  /**
   * Set once by destroy; afterwards new requests are ignored and send drops every reply.
   */
  private boolean dead = false;

  StoreBilling(Activity activity, SharedPreferences prefs, Sink sink) {
    this.activity = activity;
    this.prefs = prefs;
    this.sink = sink;
  }

  /**
   * Maps a store id to its store app's package; any other id gives an empty string.
   */
  private String market(String store) {
    if ("bazaar".equals(store)) return "com.farsitel.bazaar";
    if ("myket".equals(store)) return "ir.mservices.market";
    return "";
  }

  /**
   * Lists the store ids whose app is installed; if this app was installed by one of the two
   * stores, only that store can be listed. Sideloaded with both store apps present, both ids come
   * back in fixed order.
   */
  JSONArray stores() {
    JSONArray result = new JSONArray();
    String installer = "";
    try {
      // getInstallerPackageName may throw or return null; either way the installer restriction
      // below is skipped.
      installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
    } catch (Exception ignored) {}
    for (String store : new String[] { "bazaar", "myket" }) {
      if ("com.farsitel.bazaar".equals(installer) || "ir.mservices.market".equals(installer)) {
        if (!market(store).equals(installer)) continue;
      }
      try {
        // getPackageInfo throws when the package is absent, which keeps that store out of the
        // list.
        activity.getPackageManager().getPackageInfo(market(store), 0);
        result.put(store);
      } catch (Exception ignored) {}
    }
    return result;
  }

  /**
   * Recomputes stores() on each call, so a store app removed since startup is rejected.
   */
  private boolean allowed(String store) {
    JSONArray list = stores();
    for (int i = 0; i < list.length(); i++) if (store.equals(list.optString(i))) return true;
    return false;
  }

  /**
   * Copies requestId and store into the body, changing it in place, so the receiver can match the
   * reply to its request.
   */
  private void send(JSONObject request, JSONObject body) {
    try {
      body.put("requestId", request.optString("requestId"));
      body.put("store", request.optString("store"));
    } catch (JSONException ignored) {}
    if (!dead) sink.send(body);
  }

  private JSONObject error(String code) {
    JSONObject json = new JSONObject();
    try {
      json.put("error", code);
    } catch (JSONException ignored) {}
    return json;
  }

  /**
   * Checks run in order: size and requestId format (failures send no reply at all), destroyed,
   * busy, unknown store, unknown type. ack is answered at once without binding; the other types
   * bind to the store service and end later through finish. Example: requestId "abc" is shorter
   * than 8 characters, so nothing is sent.
   */
  void request(String text) {
    JSONObject request;
    try {
      if (text == null || text.length() > 16_384) throw new Exception();
      request = new JSONObject(text);
      if (!request.optString("requestId").matches("[a-zA-Z0-9_-]{8,80}")) throw new Exception();
    } catch (Exception malformed) {
      // Malformed requests without a valid request id are dropped silently.
      return;
    }
    if (dead) return;
    if (current != null) {
      send(request, error("billing_busy"));
      return;
    }
    String store = request.optString("store");
    String type = request.optString("type");
    if (!allowed(store)) {
      send(request, error("store_missing"));
      return;
    }
    if (!Arrays.asList("details", "purchase", "restore", "consume", "ack").contains(type)) {
      send(request, error("invalid_request"));
      return;
    }
    // ack only drops the stored receipt for that token; an unknown token leaves the list unchanged
    // and still gets an empty reply.
    if ("ack".equals(type)) {
      removePending(store, request.optString("purchaseToken"));
      send(request, new JSONObject());
      return;
    }
    // Setting current before binding makes any further request get billing_busy until finish
    // clears it.
    current = request;
    String action = "bazaar".equals(store)
        ? "ir.cafebazaar.pardakht.InAppBillingService.BIND"
        : "ir.mservices.market.InAppBillingService.BIND";
    connection = new ServiceConnection() {
      @Override public void onServiceConnected(ComponentName name, IBinder service) {
        // The identity check ignores a connection that arrives after its request already ended.
        if (current != request || dead) return;
        // Cancels the 12 second timeout once connected; the later billing calls are not covered by
        // it.
        main.removeCallbacks(timeout);
        IInAppBillingService api = IInAppBillingService.Stub.asInterface(service);
        worker.execute(() -> operate(request, api));
      }

      // A purchase is not ended here, since its outcome arrives through onActivityResult.
      @Override public void onServiceDisconnected(ComponentName name) {
        if (current == request && !"purchase".equals(request.optString("type")))
          finish(request, error("store_unavailable"));
      }
    };
    // disconnect removes this callback, so it only fires when no result arrived within 12 seconds.
    timeout = () -> finish(request, error("store_unavailable"));
    main.postDelayed(timeout, 12_000L);
    try {
      Intent intent = new Intent(action).setPackage(market(store));
      // BIND_AUTO_CREATE starts the store's service if needed; a false return ends the request at
      // once.
      bound = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
      if (!bound) finish(request, error("store_unavailable"));
    } catch (Exception ignored) {
      finish(request, error("store_unavailable"));
    }
  }

  /**
   * A missing RESPONSE_CODE counts as 0, while a null bundle or a non-numeric value counts as 6,
   * which requireOk turns into store_unavailable.
   */
  private int code(Bundle bundle) {
    if (bundle == null) return 6;
    Object value = bundle.get("RESPONSE_CODE");
    if (value == null) return 0;
    if (value instanceof Number) return ((Number) value).intValue();
    return 6;
  }

  /**
   * Turns a response code into an exception whose message is a reply error code: 7 and 4 have
   * their own codes, any other nonzero code becomes store_unavailable.
   */
  private void requireOk(Bundle bundle) throws Exception {
    int result = code(bundle);
    if (result == 0) return;
    if (result == 7) throw new Exception("item_already_owned");
    if (result == 4) throw new Exception("product_unavailable");
    throw new Exception("store_unavailable");
  }

  /**
   * Example: sku "coins.100" passes; "coins-100" fails on the hyphen and gives invalid_product.
   */
  private String sku(JSONObject request) throws Exception {
    String value = request.optString("sku");
    if (!value.matches("[a-zA-Z0-9_.]{1,100}")) throw new Exception("invalid_product");
    return value;
  }

  /**
   * Runs on the worker thread. Exceptions carry the reply code as their message; the catch keeps
   * only known codes and maps anything else, such as JSON or remote errors, to store_unavailable.
   * A purchase that reaches the buy screen is not finished here.
   */
  private void operate(JSONObject request, IInAppBillingService api) {
    try {
      String packageName = activity.getPackageName();
      String store = request.getString("store");
      String type = request.getString("type");
      // Any other package name fails with billing_test_build before the store is queried.
      if (!"com.dordevia.toranj".equals(packageName)) throw new Exception("billing_test_build");
      if (api.isBillingSupported(3, packageName, "inapp") != 0)
        throw new Exception("store_unavailable");
      if ("details".equals(type)) {
        String product = sku(request);
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList(product)));
        Bundle result = api.getSkuDetails(3, packageName, "inapp", query);
        requireOk(result);
        ArrayList<String> values = result.getStringArrayList("DETAILS_LIST");
        JSONObject details = null;
        // If several entries carry the productId, the last one wins; entries for other products
        // are ignored.
        if (values != null) for (String value : values) {
          JSONObject candidate = new JSONObject(value);
          if (product.equals(candidate.optString("productId"))) details = candidate;
        }
        if (details == null || details.optString("price").isEmpty())
          throw new Exception("product_unavailable");
        finish(request, new JSONObject().put("details", details));
        return;
      }
      if ("purchase".equals(type)) {
        String product = sku(request);
        String payload = request.optString("developerPayload");
        // onActivityResult later requires the receipt to carry this same payload.
        if (payload.length() < 16 || payload.length() > 256) throw new Exception("invalid_request");
        Bundle result = api.getBuyIntent(3, packageName, product, "inapp", payload);
        requireOk(result);
        PendingIntent intent = result.getParcelable("BUY_INTENT");
        if (intent == null) throw new Exception("store_unavailable");
        // A process death must not lose the buy order.
        if (!prefs.edit().putString("billing_active", request.toString()).commit())
          throw new Exception("billing_storage");
        // Starting the buy screen is posted to the main thread and skipped if the request ended or
        // the object was destroyed meanwhile.
        main.post(() -> {
          if (dead || current != request) return;
          try {
            // The request stays current until the result comes back to onActivityResult with code
            // BUY.
            activity.startIntentSenderForResult(intent.getIntentSender(), BUY, new Intent(), 0, 0, 0);
          } catch (Exception ignored) {
            finish(request, error("store_unavailable"));
          }
        });
        return;
      }
      if ("restore".equals(type)) {
        // Continuation tokens seen so far; a repeated token or more than 100 pages ends with
        // store_unavailable instead of looping forever.
        Set<String> continuations = new HashSet<>();
        String continuation = null;
        int pages = 0;
        do {
          Bundle result = api.getPurchases(3, packageName, "inapp", continuation);
          requireOk(result);
          ArrayList<String> data = result.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
          ArrayList<String> sig = result.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
          if (data == null || sig == null || data.size() != sig.size())
            throw new Exception("invalid_receipt");
          // One bad entry aborts the restore with invalid_receipt, but entries stored before it
          // stay stored.
          for (int i = 0; i < data.size(); i++) record(store, data.get(i), sig.get(i));
          continuation = result.getString("INAPP_CONTINUATION_TOKEN");
          if (continuation != null && !continuation.isEmpty() && !continuations.add(continuation))
            throw new Exception("store_unavailable");
          if (++pages > 100) throw new Exception("store_unavailable");
        } while (continuation != null && !continuation.isEmpty());
        // The reply holds every stored receipt for the store, including earlier ones not yet
        // consumed or acknowledged.
        finish(request, new JSONObject().put("receipts", pending(store)));
        return;
      }
      if ("consume".equals(type)) {
        String token = request.optString("purchaseToken");
        if (!hasPending(store, token)) throw new Exception("invalid_receipt");
        int result = api.consumePurchase(3, packageName, token);
        // Codes 0 and 8 both remove the stored receipt; any other code keeps it and replies
        // consume_pending.
        if (result != 0 && result != 8) throw new Exception("consume_pending");
        removePending(store, token);
        finish(request, new JSONObject().put("consumed", true));
      }
    } catch (Exception error) {
      String message = error.getMessage();
      if (!Arrays.asList(
          "item_already_owned", "product_unavailable", "invalid_product",
          "invalid_request", "invalid_receipt", "billing_test_build",
          "billing_storage", "consume_pending").contains(message)) {
        message = "store_unavailable";
      }
      finish(request, error(message));
    }
  }

  /**
   * Unreadable JSON gives an empty list. List methods are synchronized because restore runs on the
   * worker while ack and onActivityResult run on other threads.
   */
  private synchronized JSONArray pending(String store) {
    try {
      return new JSONArray(prefs.getString("billing_pending_" + store, "[]"));
    } catch (Exception ignored) {
      return new JSONArray();
    }
  }

  private synchronized boolean hasPending(String store, String token) {
    JSONArray list = pending(store);
    for (int i = 0; i < list.length(); i++)
      if (token.equals(list.optJSONObject(i).optString("purchaseToken"))) return true;
    return false;
  }

  /**
   * Accepts data up to 16384 characters and a signature up to 4096, with this app's packageName, a
   * token of 8 or more characters (purchaseToken, else token) and purchaseState 0. A token already
   * stored is not added twice, but a new receipt object is still returned.
   */
  private synchronized JSONObject record(String store, String data, String signature) throws Exception {
    if (data == null || data.length() > 16_384 || signature == null || signature.length() > 4_096)
      throw new Exception("invalid_receipt");
    JSONObject json = new JSONObject(data);
    String token = json.optString("purchaseToken", json.optString("token"));
    if (!activity.getPackageName().equals(json.optString("packageName")) ||
        token.length() < 8 || json.optInt("purchaseState", -1) != 0) {
      throw new Exception("invalid_receipt");
    }
    JSONObject receipt = new JSONObject()
        .put("store", store).put("receipt", data)
        .put("signature", signature).put("purchaseToken", token);
    JSONArray list = pending(store);
    if (!hasPending(store, token)) {
      list.put(receipt);
      // commit writes synchronously, so a storage failure surfaces as billing_storage before any
      // reply.
      if (!prefs.edit().putString("billing_pending_" + store, list.toString()).commit())
        throw new Exception("billing_storage");
    }
    return receipt;
  }

  private synchronized void removePending(String store, String token) {
    JSONArray list = pending(store);
    JSONArray next = new JSONArray();
    for (int i = 0; i < list.length(); i++)
      if (!token.equals(list.optJSONObject(i).optString("purchaseToken")))
        next.put(list.optJSONObject(i));
    prefs.edit().putString("billing_pending_" + store, next.toString()).commit();
  }

  /**
   * When current is null, for example after the activity was recreated, the request saved before
   * the buy screen is used; the saved copy is removed either way.
   */
  boolean onActivityResult(int requestCode, int result, Intent data) {
    if (requestCode != BUY) return false;
    JSONObject request = current;
    if (request == null) {
      try {
        request = new JSONObject(prefs.getString("billing_active", "{}"));
      } catch (Exception ignored) {
        return true;
      }
    }
    prefs.edit().remove("billing_active").commit();
    if (result != Activity.RESULT_OK || data == null) {
      finish(request, error("purchase_cancelled"));
      return true;
    }
    try {
      int purchaseCode = code(data.getExtras());
      if (purchaseCode != 0) {
        // Example: RESPONSE_CODE 1 replies purchase_cancelled, 6 replies store_unavailable.
        finish(request, error(purchaseCode == 1
            ? "purchase_cancelled" : "store_unavailable"));
        return true;
      }
      // The receipt is stored before sku and payload are compared, so a mismatching one stays
      // stored while the reply is invalid_receipt.
      JSONObject purchase = record(request.getString("store"),
          data.getStringExtra("INAPP_PURCHASE_DATA"),
          data.getStringExtra("INAPP_DATA_SIGNATURE"));
      JSONObject receipt = new JSONObject(purchase.getString("receipt"));
      if (!request.optString("sku").equals(receipt.optString("productId")) ||
          !request.optString("developerPayload").equals(receipt.optString("developerPayload"))) {
        throw new Exception("invalid_receipt");
      }
      purchase.put("orderId", request.optString("orderId"));
      finish(request, new JSONObject().put("purchase", purchase));
    } catch (Exception ignored) {
      // Every failure here, storage errors included, is reported as invalid_receipt.
      finish(request, error("invalid_receipt"));
    }
    return true;
  }

  /**
   * Resets bound and connection, so a second call only removes callbacks.
   */
  private void disconnect() {
    if (timeout != null) main.removeCallbacks(timeout);
    if (bound && connection != null) {
      try {
        activity.unbindService(connection);
      } catch (Exception ignored) {}
    }
    bound = false;
    connection = null;
  }

  /**
   * Posting keeps current, bound and connection on the main thread. A result for a request that is
   * no longer current is dropped; when current is null, as for a request restored from prefs, the
   * reply is still sent.
   */
  private void finish(JSONObject request, JSONObject body) {
    main.post(() -> {
      if (current != null && current != request) return;
      disconnect();
      current = null;
      send(request, body);
    });
  }

  /**
   * Marks dead first so callbacks already queued send nothing, then unbinds and interrupts the
   * worker.
   */
  void destroy() {
    dead = true;
    disconnect();
    worker.shutdownNow();
  }
}

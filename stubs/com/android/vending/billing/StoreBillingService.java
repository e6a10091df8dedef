// Stand-in for the Bazaar/Myket store apps' in-app billing service (not the real one): products and purchases in memory; the buy screen ends unpaid unless setPaid(true).
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBillingService extends IInAppBillingService.Stub {
  private final Context context;
  private final Map<String, JSONObject> products = new LinkedHashMap<>();
  private final Map<String, String> purchases = new LinkedHashMap<>();
  private String[] order;
  private boolean paid;
  private int orders;

  public StoreBillingService(Context context) {
    this.context = context;
  }

  public synchronized StoreBillingService product(String sku, String price, String title)
      throws JSONException {
    products.put(sku, new JSONObject().put("productId", sku).put("price", price).put("title", title));
    return this;
  }

  public synchronized void setPaid(boolean paid) {
    this.paid = paid;
  }

  @Override public int isBillingSupported(int apiVersion, String packageName, String type) {
    return "inapp".equals(type) ? 0 : 3;
  }

  @Override public synchronized Bundle getSkuDetails(
      int apiVersion, String packageName, String type, Bundle skusBundle) {
    ArrayList<String> details = new ArrayList<>();
    for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
      if (products.containsKey(sku)) details.add(products.get(sku).toString());
    Bundle result = code(0);
    result.putStringArrayList("DETAILS_LIST", details);
    return result;
  }

  @Override public synchronized Bundle getBuyIntent(
      int apiVersion, String packageName, String sku, String type, String developerPayload) {
    if (!products.containsKey(sku)) return code(4);
    order = new String[] { packageName, sku, developerPayload };
    Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
    Bundle result = code(0);
    result.putParcelable("BUY_INTENT",
        PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
    return result;
  }

  /** What the buy screen sends back for the last order: cancelled unless the store is paid. */
  public synchronized ActivityResult buyResult() throws JSONException {
    if (!paid || order == null) return new ActivityResult(Activity.RESULT_CANCELED, null);
    int n = ++orders;
    String token = "token-" + n + "-" + order[1];
    String data = new JSONObject().put("orderId", "order-" + n).put("packageName", order[0])
        .put("productId", order[1]).put("purchaseToken", token).put("purchaseState", 0)
        .put("developerPayload", order[2]).toString();
    purchases.put(token, data);
    order = null;
    Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
        .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", "sig-" + token);
    return new ActivityResult(Activity.RESULT_OK, result);
  }

  @Override public synchronized Bundle getPurchases(
      int apiVersion, String packageName, String type, String continuationToken) {
    // Every held purchase is returned whatever the type or package asked for, and the bundle has
    // no INAPP_PURCHASE_ITEM_LIST or continuation token, while the store's billing service also
    // lists the product ids and gives a continuation token when more purchases remain.
    ArrayList<String> data = new ArrayList<>(purchases.values());
    ArrayList<String> signatures = new ArrayList<>();
    for (String token : purchases.keySet()) signatures.add("sig-" + token);
    Bundle result = code(0);
    result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
    result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
    return result;
  }

  @Override public synchronized int consumePurchase(
      int apiVersion, String packageName, String purchaseToken) {
    return purchases.remove(purchaseToken) != null ? 0 : 8;
  }

  private static Bundle code(int code) {
    Bundle bundle = new Bundle();
    bundle.putInt("RESPONSE_CODE", code);
    return bundle;
  }
}

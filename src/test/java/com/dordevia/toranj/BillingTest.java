/*
 * Drives in-app billing through MainActivity's page bridge against a StoreBillingService bound to
 * the store's billing intent. Each request is sent as JSON through billingRequest. Its answer is
 * read back from the last script the activity evaluated in its WebView, matched by request id. A
 * purchase stops at the buy screen until the test hands the store's result to onActivityResult
 * itself. Pending purchases are read straight from the app's preferences.
 */
package com.dordevia.toranj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation.ActivityResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.vending.billing.StoreBillingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
  private static final String PAYLOAD = "payload-0123456789";
  private StoreBillingService store;
  private ActivityController<MainActivity> controller;
  private int ids;

  /**
   * The store package is installed and its billing intent bound to store before the activity is
   * built, so the store is already reachable while the activity sets up.
   */
  @Before public void setUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo bazaar = new PackageInfo();
    bazaar.packageName = "com.farsitel.bazaar";
    shadowOf(app.getPackageManager()).installPackage(bazaar);
    store = new StoreBillingService(app).product("coins_100", "10000", "100 coins");
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND").setPackage("com.farsitel.bazaar"),
        new ComponentName("com.farsitel.bazaar", "BillingService"), store);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
  }

  private String send(String type, String extra) {
    // Ids run request1, request2 and so on, so each reply can be told apart. extra is spliced in
    // raw, so it must be empty or start with a comma.
    String id = "request" + (++ids);
    controller.get().bridge.billingRequest("{\"requestId\":\"" + id + "\",\"store\":\"bazaar\",\"type\":\""
        + type + "\"" + extra + "}");
    return id;
  }

  private JSONObject reply(String id) throws Exception {
    // Polls up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds,
    // then fails if no reply named the id.
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      String js = shadowOf(web()).getLastEvaluatedJavascript();
      if (js != null && js.contains("\"" + id + "\"")) {
        // For a script such as onBilling({...}), the text between the first '(' and the last ')'
        // is the JSON reply, and every reply must echo the store.
        JSONObject json = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("bazaar", json.getString("store"));
        return json;
      }
      Thread.sleep(10);
    }
    throw new AssertionError("no reply to " + id);
  }

  private JSONObject call(String type, String extra) throws Exception {
    return reply(send(type, extra));
  }

  private WebView web() {
    return (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
  }

  /** Waits for the buy screen the purchase opened. */
  private String purchase() throws Exception {
    String id = send("purchase", ",\"sku\":\"coins_100\",\"developerPayload\":\"" + PAYLOAD + "\"");
    // The purchase has no reply yet. It counts as started once the activity launches the buy
    // screen as an IntentSender request.
    for (int i = 0; i < 300 && shadowOf(controller.get()).getLastIntentSenderRequest() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(7301, shadowOf(controller.get()).getLastIntentSenderRequest().requestCode);
    return id;
  }

  private static void deliver(MainActivity activity, ActivityResult result) {
    // The buy screen's result is handed to onActivityResult directly, with the same request code
    // 7301 that purchase checked.
    activity.onActivityResult(7301, result.getResultCode(), result.getResultData());
  }

  private JSONArray pending() throws Exception {
    SharedPreferences prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("toranj", Context.MODE_PRIVATE);
    // A missing key reads as an empty array, so zero means nothing is pending.
    return new JSONArray(prefs.getString("billing_pending_bazaar", "[]"));
  }

  @Test public void detailsAndRequestErrors() throws Exception {
    assertEquals("[\"bazaar\"]", controller.get().bridge.billingStores());
    JSONObject details = call("details", ",\"sku\":\"coins_100\"").getJSONObject("details");
    assertEquals("10000", details.getString("price"));
    assertEquals("100 coins", details.getString("title"));
    assertEquals("invalid_product", call("details", ",\"sku\":\"coins 100!\"").getString("error"));
    assertEquals("invalid_request", call("refund", "").getString("error"));
  }

  @Test public void unpaidPurchaseIsCancelledAndBlocksOthersMeanwhile() throws Exception {
    String id = purchase();
    // While a purchase waits for its result, any other request is refused as billing_busy.
    assertEquals("billing_busy", call("restore", "").getString("error"));
    // store is not set to paid, so its result reads as cancelled and nothing is kept pending.
    deliver(controller.get(), store.buyResult());
    assertEquals("purchase_cancelled", reply(id).getString("error"));
    assertEquals(0, pending().length());
  }

  @Test public void paidPurchaseIsStoredRestoredAckedAndConsumed() throws Exception {
    store.setPaid(true);
    String id = purchase();
    deliver(controller.get(), store.buyResult());
    JSONObject purchase = reply(id).getJSONObject("purchase");
    String token = purchase.getString("purchaseToken");
    assertEquals("coins_100", new JSONObject(purchase.getString("receipt")).getString("productId"));
    // A paid purchase stays pending until ack. Ack clears pending, but restore still lists the
    // receipt, and only consume removes it from restore.
    assertEquals(token, pending().getJSONObject(0).getString("purchaseToken"));

    assertFalse(call("ack", ",\"purchaseToken\":\"" + token + "\"").has("error"));
    assertEquals(0, pending().length());

    JSONArray receipts = call("restore", "").getJSONArray("receipts");
    assertEquals(1, receipts.length());
    assertEquals(token, receipts.getJSONObject(0).getString("purchaseToken"));

    assertTrue(call("consume", ",\"purchaseToken\":\"" + token + "\"").getBoolean("consumed"));
    assertEquals(0, pending().length());
    assertEquals(0, call("restore", "").getJSONArray("receipts").length());
  }

  @Test public void purchaseReportsBackAfterActivityIsRecreated() throws Exception {
    store.setPaid(true);
    String id = purchase();
    ActivityResult result = store.buyResult();
    // The first activity is destroyed before the result arrives. The new one must still answer the
    // old request id, with the payload intact and the purchase pending.
    controller.pause().stop().destroy();
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    deliver(controller.get(), result);
    JSONObject purchase = reply(id).getJSONObject("purchase");
    assertEquals(PAYLOAD, new JSONObject(purchase.getString("receipt")).getString("developerPayload"));
    assertEquals(1, pending().length());
  }
}

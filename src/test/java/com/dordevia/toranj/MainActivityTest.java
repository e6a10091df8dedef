/*
 * Exercises MainActivity's page bridge directly: a rewarded ad from request to applying its coins,
 * refusal of ads for a wrong player id, and billing with no store installed. Each test calls the
 * bridge, then idles the main looper until the WebView's last evaluated script is the expected
 * callback.
 */
package com.dordevia.toranj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * FIRST has local id local1 and zero coins. The ad tests request ads for local1 and build the
   * saves they apply from FIRST.
   */
  static final String FIRST = "{\"app\":\"toranj\",\"version\":2,\"local\":{\"id\":\"local1\"},\"coins\":0}";
  MainActivity.Bridge bridge;
  ShadowWebView web;

  @Before public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    bridge = activity.bridge;
    web = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
  }

  void until(BooleanSupplier done) throws Exception {
    // Runs up to 300 rounds of 10 ms each, and the final assertion turns a timeout into a test
    // failure.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    assertTrue(done.getAsBoolean());
  }

  /**
   * Matches the whole script exactly, so only the latest call counts.
   */
  BooleanSupplier page(String script) { return () -> script.equals(web.getLastEvaluatedJavascript()); }

  @Test public void rewardedAdAddsTwentyCoinsOnceAndShowsInReport() throws Exception {
    assertEquals("", bridge.save());
    assertTrue(bridge.write(FIRST));
    bridge.adRequest("local1");
    until(page("onAdEvent(\"ready\")"));
    bridge.adShow();
    until(page("onAdEvent(\"closed\")"));
    JSONArray pending = new JSONArray(bridge.adPending("local1"));
    assertEquals(1, pending.length());
    String receipt = pending.getJSONObject(0).getString("id");
    // The receipt is worth 20 coins. Starting from 0, a save claiming 40 is refused and the one
    // with 20 is accepted, which then empties pending.
    assertFalse(bridge.adApply(receipt, "local1", FIRST.replace("\"coins\":0", "\"coins\":40")));
    assertTrue(bridge.adApply(receipt, "local1", FIRST.replace("\"coins\":0", "\"coins\":20")));
    assertEquals(20, new JSONObject(bridge.save()).getInt("coins"));
    assertEquals("[]", bridge.adPending("local1"));
    JSONObject report = new JSONObject(bridge.diagnostics());
    assertEquals("hokmtaaz-ad-support-1", report.getString("format"));
    assertEquals(1, report.getInt("requestCount"));
    assertEquals(1, report.getInt("impressionCount"));
    assertEquals(1, report.getInt("rewardedCount"));
  }

  @Test public void malformedOrOtherPlayerIdIsUnavailable() throws Exception {
    bridge.write(FIRST);
    // Local1 differs only in case and local2 is another id. Both must be refused and neither
    // counted, so the report has no requestCount at all.
    for (String id : new String[] { "Local1", "local2" }) {
      bridge.adRequest(id);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("onAdEvent(\"unavailable\")", web.getLastEvaluatedJavascript());
    }
    assertFalse(new JSONObject(bridge.diagnostics()).has("requestCount"));
  }

  @Test public void billingWithoutStoreAnswersStoreMissing() throws Exception {
    assertEquals("[]", bridge.billingStores());
    bridge.billingRequest("{\"requestId\":\"req-0001\",\"store\":\"bazaar\",\"type\":\"details\",\"sku\":\"coins\"}");
    until(() -> web.getLastEvaluatedJavascript() != null);
    // The regex strips onBilling( and the final ) to leave the JSON reply.
    JSONObject reply = new JSONObject(web.getLastEvaluatedJavascript().replaceAll("^onBilling\\((.*)\\)$", "$1"));
    assertEquals("store_missing", reply.getString("error"));
    assertEquals("req-0001", reply.getString("requestId"));
  }
}

/*
 * Runs an app whose whole screen is a local HTML page in a WebView, and lets that page reach
 * native code through the Bridge it sees as window.bridge. The page's save is one string in
 * private SharedPreferences, which RewardAds and StoreBilling also receive, and RewardAds is given
 * the same saveLock that guards Bridge.write. Both helpers answer the page by passing a script to
 * page(). Ads and billing are built before the bridge is added and the page is loaded, so no
 * bridge call finds them null.
 */
package com.dordevia.toranj;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ir.tapsell.mediation.Tapsell;

import org.json.JSONObject;

/**
 * Hosts the page and gives it the save, the rewarded ad and billing through one bridge. The bridge
 * is called off the main thread, so whatever touches an ad attempt or a billing request is posted.
 */
public final class MainActivity extends Activity {
  private final Object saveLock = new Object();
  /**
   * Bridge methods run off the main thread, so ad attempts, billing requests and every script for
   * the page are posted to this handler.
   */
  private final Handler main = new Handler(Looper.getMainLooper());
  private SharedPreferences prefs; private WebView web; private RewardAds ads; private StoreBilling billing;
  Bridge bridge;

  @Override protected void onCreate(Bundle state) {
    super.onCreate(state);
    prefs = getSharedPreferences("toranj", MODE_PRIVATE);
    web = new WebView(this);
    web.getSettings().setJavaScriptEnabled(true);
    setContentView(web);
    // JSONObject.quote turns the event name into an escaped JS string literal before it is spliced
    // into the onAdEvent call.
    ads = new RewardAds(this, prefs, saveLock, name -> page("onAdEvent(" + JSONObject.quote(name) + ")"));
    // The billing reply is spliced in as it stands, so it must already be a valid JS expression.
    billing = new StoreBilling(this, prefs, reply -> page("onBilling(" + reply + ")"));
    Tapsell.initialize(this, BuildConfig.TAPSELL_APP_KEY, ads::initialized);
    bridge = new Bridge();
    web.addJavascriptInterface(bridge, "bridge");
    web.loadUrl("file:///android_asset/index.html");
  }
  /**
   * The script is always posted, even when page() is called on the main thread, and its result is
   * ignored.
   */
  private void page(String script) { main.post(() -> web.evaluateJavascript(script, null)); }
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // StoreBilling sees each result first; only results for which it returns false reach Activity.
    if (!billing.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
  }
  @Override protected void onDestroy() { ads.destroy(); billing.destroy(); super.onDestroy(); }

  /** What the page calls as window.bridge. */
  public final class Bridge {
    @JavascriptInterface public String save() { return prefs.getString("save", ""); }
    /** The same 4,000,000 character bound that RewardAds.apply() keeps. */
    @JavascriptInterface public boolean write(String json) {
      // Null or oversized text returns false and leaves the old save in place; for example,
      // 4,000,001 characters is refused and 4,000,000 is written.
      if (json == null || json.length() > 4_000_000) return false;
      // commit() writes synchronously and returns whether it succeeded, and that result is the
      // page's answer.
      synchronized (saveLock) { return prefs.edit().putString("save", json).commit(); }
    }
    @JavascriptInterface public void adRequest(String id) { main.post(() -> ads.request(id)); }
    @JavascriptInterface public void adShow() { main.post(ads::show); }
    @JavascriptInterface public void adCancel() { main.post(ads::cancel); }
    /**
     * adPending, adApply and diagnostics run directly on the bridge thread, unlike the posted ad
     * calls above.
     */
    @JavascriptInterface public String adPending(String id) { return ads.pending(id); }
    @JavascriptInterface public boolean adApply(String receipt, String id, String json) { return ads.apply(receipt, id, json); }
    @JavascriptInterface public String diagnostics() { return ads.diagnostics(); }
    @JavascriptInterface public String billingStores() { return billing.stores().toString(); }
    @JavascriptInterface public void billingRequest(String text) { main.post(() -> billing.request(text)); }
  }
}

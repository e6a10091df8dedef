/*
 * Runs one rewarded-ad attempt at a time through the Tapsell mediation SDK for the player who owns
 * the stored save, and turns a granted reward into a pending receipt that a later save must
 * consume. request starts an attempt with a 45-second timeout, show plays a ready ad, and
 * onRewarded stores a receipt that pending lists and apply consumes. SDK results are posted to the
 * main thread and dropped once `current` points at a newer attempt. The "save", "backup" and
 * pending-queue keys are changed only while holding the shared saveLock. Status strings such as
 * "loading" or "rewarded" go to the events consumer.
 */
package com.dordevia.toranj;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.mediation.Tapsell;
import ir.tapsell.mediation.ad.AdStateListener;
import ir.tapsell.mediation.ad.request.RequestResultListener;
import ir.tapsell.mediation.ad.show.AdShowCompletionState;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardAds {
  static final String ZONE = BuildConfig.TAPSELL_REWARDED_ZONE;
  static final int COINS = 20;
  /**
   * Holds a JSON array of receipts, each with id, player, amount and time.
   */
  private static final String PENDING = "reward.pending.v1";
  private final Activity activity; private final SharedPreferences prefs; private final AdTrace trace;
  private final Object saveLock; private final Consumer<String> events;
  private final Handler main = new Handler(Looper.getMainLooper());
  /**
   * Only `current` may emit closed or failure events; once `destroyed` is set, no status reaches
   * the consumer.
   */
  private RewardAttempt current; private boolean destroyed;
  RewardAds(Activity activity, SharedPreferences prefs, Object saveLock, Consumer<String> events) {
    this.activity = activity; this.prefs = prefs; this.trace = new AdTrace(prefs);
    this.saveLock = saveLock; this.events = events;
  }
  String diagnostics() { return trace.report(); }
  void initialized() { trace.record("initialized", null, null, null); }
  private void note(String name, RewardAttempt a, String detail) {
    trace.record(name, a == null ? null : a.id, a == null ? null : a.adId, detail);
  }
  /**
   * The trace still records after destroy; only the consumer is silenced.
   */
  private void event(String name) { if (!destroyed) events.accept(name); }
  private void ui(Runnable r) { main.post(r); }
  /**
   * Allows 1 to 32 lowercase letters or digits, so "Local1" or an empty id is rejected.
   */
  private static boolean validPlayer(String id) {
    return id != null && id.matches("[a-z0-9]{1,32}");
  }
  /**
   * A save without a local object or id counts as player "local1".
   */
  private static String player(JSONObject root) {
    JSONObject local = root.optJSONObject("local");
    return local == null ? "local1" : local.optString("id", "local1");
  }
  private boolean currentPlayer(String id) {
    // A save that does not parse counts as no match, so requests and shows are refused.
    try { return id.equals(player(new JSONObject(prefs.getString("save", "{}")))); }
    catch (Exception e) { return false; }
  }
  void request(String id) {
    if (destroyed || !validPlayer(id) || !currentPlayer(id)) { event("unavailable"); return; }
    if (current != null && current.state == RewardAttempt.State.LOADING) { event("loading"); return; }
    // A showing attempt is left alone and no event is sent.
    if (current != null && current.state == RewardAttempt.State.SHOWING) return;
    if (current != null && current.state == RewardAttempt.State.READY) {
      // A ready ad for the same player is reused; one loaded for a different player is failed and
      // a fresh request follows.
      if (current.player.equals(id)) { event("ready"); return; }
      current.fail();
    }
    RewardAttempt attempt = new RewardAttempt(UUID.randomUUID().toString(), id);
    current = attempt; note("request", attempt, null); event("loading");
    // The timeout acts only if this attempt is still current and still loading after 45 seconds; a
    // ready, replaced or failed attempt is untouched.
    main.postDelayed(() -> {
      if (current == attempt && attempt.state == RewardAttempt.State.LOADING) {
        note("timeout", attempt, null); attempt.fail(); event("timeout");
      }
    }, 45_000L);
    try {
      Tapsell.requestRewardedAd(ZONE, new RequestResultListener() {
        @Override public void onSuccess(String adId) { ui(() -> {
          // A success after the timeout finds the attempt FAILED, so loaded() returns false and
          // nothing is reported.
          if (destroyed || current != attempt) return;
          if (attempt.loaded(adId)) { note("loaded", attempt, null); event("ready"); }
        }); }
        @Override public void onFailure(String error) { ui(() -> {
          if (destroyed || current != attempt || attempt.state != RewardAttempt.State.LOADING) return;
          note("request_failed", attempt, error); attempt.fail(); event("unavailable");
        }); }
      });
    } catch (RuntimeException e) {
      // Covers the SDK throwing synchronously, before any listener callback.
      note("sdk_exception", attempt, e.getClass().getSimpleName()); attempt.fail(); event("unavailable");
    }
  }
  void show() {
    RewardAttempt a = current;
    // Needs window focus and needs the attempt's player to still own the save.
    if (destroyed || a == null || activity.isFinishing() || activity.isDestroyed()
        || !activity.hasWindowFocus() || !currentPlayer(a.player)) { event("unavailable"); return; }
    // show() succeeds only from READY, so a second tap while the ad is showing returns silently.
    if (!a.show()) return;
    note("show_requested", a, null); event("showing");
    try {
      Tapsell.showRewardedAd(a.adId, activity, new AdStateListener.Rewarded() {
        // Recorded directly on the SDK's callback thread; AdTrace methods are synchronized.
        @Override public void onAdImpression() { note("impression", a, null); }
        @Override public void onAdClicked() { note("clicked", a, null); }
        @Override public void onRewarded() { ui(() -> {
          // A reward arriving after close still counts, but only once per attempt.
          if (!a.canReward()) return;
          // If storing fails, credited stays false, so a repeated onRewarded can try again.
          if (storeReceipt(a)) { a.credited(); note("rewarded", a, null); event("rewarded"); }
          else event("storage_error");
        }); }
        @Override public void onAdClosed(AdShowCompletionState state) { ui(() -> {
          // close() only moves SHOWING to CLOSED; the consumer hears about it only if no newer
          // attempt has started.
          note("closed", a, String.valueOf(state)); a.close(); if (current == a) event("closed");
        }); }
        @Override public void onAdFailed(String error) { ui(() -> {
          // A FAILED attempt fails canReward, so a reward arriving after a show failure is not
          // stored.
          note("show_failed", a, error); a.fail(); if (current == a) event("unavailable");
        }); }
      });
    } catch (RuntimeException e) {
      note("sdk_exception", a, e.getClass().getSimpleName()); a.fail(); event("unavailable");
    }
  }
  void cancel() {
    // A showing attempt is not cancelled and keeps its listener.
    if (current != null && (current.state == RewardAttempt.State.LOADING || current.state == RewardAttempt.State.READY)) {
    note("cancelled", current, null); current.fail(); event("idle"); }
  }
  /**
   * The flag is set before cancel so its "idle" event is not delivered.
   */
  void destroy() { destroyed = true; cancel(); }
  private JSONArray queue() throws Exception { return new JSONArray(prefs.getString(PENDING, "[]")); }
  // Queues a pending reward keyed by a hash of zone and ad id; an already seen ad counts as stored.
  private boolean storeReceipt(RewardAttempt a) { synchronized(saveLock) { try {
    // SHA-256 gives 32 bytes, which become the 64 lowercase hex characters apply expects as a
    // receipt.
    byte[] d = MessageDigest.getInstance("SHA-256").digest((ZONE + ":" + a.adId).getBytes(StandardCharsets.UTF_8));
    StringBuilder h = new StringBuilder();
    // Masking with 0xff keeps negative bytes as two hex digits, for example -1 becomes "ff".
    for (byte b : d) h.append(String.format(Locale.ROOT, "%02x", b & 0xff));
    String id = h.toString(), seen = "reward.seen." + id;
    // The seen flag is never cleared, even after apply consumes the receipt, so the same ad id can
    // never queue a second reward.
    if (prefs.getBoolean(seen, false)) return true;
    JSONArray q = queue().put(new JSONObject().put("id", id).put("player", a.player)
      .put("amount", COINS).put("at", System.currentTimeMillis()));
    // commit() writes the queue and the seen flag together and returns false on a failed write,
    // which surfaces as storage_error.
    return prefs.edit().putString(PENDING, q.toString()).putBoolean(seen, true).commit();
  } catch (Exception e) { return false; } } }
  /**
   * Returns only this player's receipts; a malformed id or an unreadable queue gives "[]".
   */
  String pending(String id) { if (!validPlayer(id)) return "[]"; synchronized(saveLock){ try {
    JSONArray out = new JSONArray(), q = queue();
    for (int i = 0; i < q.length(); i++) { JSONObject r = q.getJSONObject(i); if (id.equals(r.optString("player"))) out.put(r); }
    return out.toString();
  } catch (Exception e) { return "[]"; } } }
  // Accepts a new save only if it matches the current player and adds exactly one pending reward.
  boolean apply(String receipt, String id, String json) {
    if (!validPlayer(id) || receipt == null || !receipt.matches("[a-f0-9]{64}")
        || json == null || json.length() > 4_000_000) return false;
    synchronized(saveLock){ try {
      // The old save text is kept as the backup; if it fails to parse, the catch returns false.
      String backup = prefs.getString("save", ""); JSONObject oldSave = new JSONObject(backup), save = new JSONObject(json);
      // The new save must declare app "toranj" and version 2, and old and new saves must name this
      // player.
      if (!"toranj".equals(save.optString("app")) || save.optInt("version") != 2
          || !id.equals(player(oldSave)) || !id.equals(player(save))) return false;
      JSONArray q = queue(), keep = new JSONArray(); boolean found = false;
      for (int i = 0; i < q.length(); i++) { JSONObject r = q.getJSONObject(i);
        // Entries that do not match stay in the queue unchanged.
        if (receipt.equals(r.optString("id")) && id.equals(r.optString("player"))
            && r.optInt("amount") == COINS) found = true; else keep.put(r); }
      // With 150 old coins the new save must hold exactly 170; 99,999,990 old coins would need
      // 100,000,010, which reaches the cap and is rejected; a save with no coins reads as -1 and
      // fails.
      long expectedCoins = oldSave.optLong("coins", 0) + COINS;
      if (!found || expectedCoins >= 100_000_000L || save.optLong("coins", -1) != expectedCoins) return false;
      // Backup, new save and trimmed queue are written in one commit, so they are stored together
      // or the method returns false.
      return prefs.edit().putString("backup", backup).putString("save", json).putString(PENDING, keep.toString()).commit();
    } catch (Exception e) { return false; } }
  }
}

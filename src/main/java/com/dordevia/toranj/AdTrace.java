/*
 * Keeps a rolling JSON log of rewarded-ad events in SharedPreferences under one key and turns it
 * into a support report. Each record call reads the whole stored object, trims the event list,
 * appends the new event, updates per-event counters and writes the object back. The report reads
 * the same object and adds build details. Both methods are synchronized on the instance, so one
 * instance never interleaves its read-modify-write steps.
 */
package com.dordevia.toranj;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdTrace {
  private static final String KEY = "ads.trace.v24";
  private final SharedPreferences prefs;
  AdTrace(SharedPreferences p) { prefs = p; }
  synchronized void record(String name, String attempt, String ad, String detail) {
    try {
      // A missing key parses as an empty object; stored text that fails to parse throws into the
      // catch below, so this event is dropped and storage is left as it was.
      JSONObject root = new JSONObject(prefs.getString(KEY, "{}"));
      JSONArray old = root.optJSONArray("events");
      JSONArray kept = new JSONArray();
      // keep the newest 59 events so the log holds at most 60 after adding this one
      if (old != null) for (int i = Math.max(0, old.length() - 59); i < old.length(); i++) kept.put(old.get(i));
      JSONObject item = new JSONObject().put("atUtcMs", System.currentTimeMillis()).put("event", name);
      if (attempt != null) item.put("attempt", attempt);
      if (ad != null) item.put("adId", ad);
      // Details are cut to their first 300 characters; a 500-character error message keeps only
      // characters 0 to 299.
      if (detail != null) item.put("detail", detail.substring(0, Math.min(300, detail.length())));
      kept.put(item); root.put("events", kept);
      // Only these three events get counters, such as requestCount, and the counters sit outside
      // the trimmed list, so they keep growing after old events are dropped.
      if (name.equals("request") || name.equals("impression") || name.equals("rewarded"))
        root.put(name + "Count", root.optInt(name + "Count") + 1);
      // apply() writes in the background and does not report a failure.
      prefs.edit().putString(KEY, root.toString()).apply();
    } catch (Exception ignored) {}
  }
  synchronized String report() {
    try {
      JSONObject root = new JSONObject(prefs.getString(KEY, "{}"));
      // The extra fields go only into the returned text and are never saved; any failure yields
      // "{}".
      return root.put("format", "hokmtaaz-ad-support-1").put("appVersion", BuildConfig.VERSION_NAME)
        .put("package", BuildConfig.APPLICATION_ID).put("zone", BuildConfig.TAPSELL_REWARDED_ZONE)
        .put("buildType", BuildConfig.BUILD_TYPE).put("sdk", "1.4.0-alpha04")
        .put("publisherRevenueVerified", false)
        .put("note", "Local SDK callbacks only; compare adId and UTC times with the Tapsell publisher report.").toString(2);
    } catch (Exception e) { return "{}"; }
  }
}

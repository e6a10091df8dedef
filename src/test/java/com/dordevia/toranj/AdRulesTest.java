/*
 * Checks two ad rules on their own. A reward attempt can be credited only after its single show
 * has closed, and only once. The trace keeps a bounded event log, while its totals count every
 * event ever recorded.
 */
package com.dordevia.toranj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
  @Test public void attemptCreditsOnceEvenAfterClose() {
    RewardAttempt a = new RewardAttempt("a1", "local1");
    assertFalse(a.canReward());
    assertTrue(a.loaded("ad1"));
    assertTrue(a.show());
    assertFalse(a.show());
    a.close();
    // Credit becomes possible at close, not at show.
    assertTrue(a.canReward());
    a.credited();
    assertFalse(a.canReward());
  }

  @Test public void traceKeepsNewestSixtyEventsAndAllTotals() throws Exception {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("trace", 0);
    AdTrace trace = new AdTrace(prefs);
    for (int i = 0; i < 70; i++) trace.record(i % 2 == 0 ? "request" : "impression", null, null, "n" + i);
    JSONObject report = new JSONObject(trace.report());
    JSONArray events = report.getJSONArray("events");
    assertEquals(60, events.length());
    // Seventy events with room for sixty drop the oldest ten, so n10 comes first. Even i are
    // requests, giving 35 of each kind, and the totals still include the dropped events.
    assertEquals("n10", events.getJSONObject(0).getString("detail"));
    assertEquals("n69", events.getJSONObject(59).getString("detail"));
    assertEquals(35, report.getInt("requestCount"));
    assertEquals(35, report.getInt("impressionCount"));
  }
}

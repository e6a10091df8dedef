// Stand-in for the ad-mediation SDK (not the real one):  the SDK's log.
package ir.tapsell.mediation.core.internal.log;

import android.util.Log;

public final class Tlog {
  private Tlog() {}
  public static void error(String tag, String subTag, String message) { Log.e("Tapsell", tag + "/" + subTag + ": " + message); }
}

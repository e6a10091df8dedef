// Stand-in for the ad-mediation SDK (not the real one):  log tags.
package ir.tapsell.mediation;

public final class LogTag {
  private LogTag() {}
  public static final String T_SHOW = "Show";
}

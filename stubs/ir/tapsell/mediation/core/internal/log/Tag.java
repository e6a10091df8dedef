// Stand-in for the ad-mediation SDK (not the real one):  log tag value.
package ir.tapsell.mediation.core.internal.log;

public final class Tag {
  private Tag() {}
  public static String constructor_impl(String value) { return value; }
}

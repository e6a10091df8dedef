// Stand-in for the billboard ad SDK (not the real one): its log tag.
package ir.tapsell.mediation.billboard;

public final class LogTag {
  private LogTag() {}
  public static final String T_BILLBOARD = "Billboard";
}

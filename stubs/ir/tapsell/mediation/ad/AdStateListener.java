// Stand-in for the ad-mediation SDK (not the real one):  the app's show callbacks.
package ir.tapsell.mediation.ad;

import ir.tapsell.mediation.ad.show.AdShowCompletionState;

public interface AdStateListener {
  void onAdImpression();
  void onAdClicked();
  void onAdFailed(String error);

  interface Rewarded extends AdStateListener {
    void onRewarded();
    void onAdClosed(AdShowCompletionState state);
  }
}

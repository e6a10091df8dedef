// Stand-in for the ad-mediation SDK (not the real one):  the app's request callback.
package ir.tapsell.mediation.ad.request;

public interface RequestResultListener {
  void onSuccess(String adId);
  void onFailure(String error);
}

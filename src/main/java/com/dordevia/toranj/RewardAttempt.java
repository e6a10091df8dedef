/*
 * Tracks one rewarded-ad attempt as it moves from LOADING to READY to SHOWING to CLOSED, while
 * fail() forces FAILED from any state. A flag allows only one reward credit.
 */
package com.dordevia.toranj;

final class RewardAttempt {
  final String id, player; String adId; private boolean credited;
  enum State { LOADING, READY, SHOWING, CLOSED, FAILED }
  State state = State.LOADING;
  RewardAttempt(String id, String player) { this.id = id; this.player = player; }
  /**
   * A null or empty ad id leaves the attempt LOADING.
   */
  boolean loaded(String ad) { if (state != State.LOADING || ad == null || ad.isEmpty()) return false;
    adId = ad; state = State.READY; return true; }
  boolean show() { if (state != State.READY) return false; state = State.SHOWING; return true; }
  /**
   * Allows a credit while showing or after close, until credited() is called.
   */
  boolean canReward() { return !credited && (state == State.SHOWING || state == State.CLOSED); }
  void credited() { credited = true; }
  void close() { if (state == State.SHOWING) state = State.CLOSED; }
  void fail() { state = State.FAILED; }
}

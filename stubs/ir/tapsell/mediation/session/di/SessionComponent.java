// Stand-in for the ad-mediation SDK (not the real one):  the session component.
package ir.tapsell.mediation.session.di;

import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;

public interface SessionComponent {
  AppLifecycleNotifier appLifecycleNotifier();
}

// Stand-in for the ad-mediation SDK (not the real one):  the core component.
package ir.tapsell.mediation.core.di;

import android.content.Context;

public interface CoreComponent {
  Context context();
}

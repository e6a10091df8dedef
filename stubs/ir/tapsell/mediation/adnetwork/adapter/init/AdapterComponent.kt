// Stand-in for the ad-mediation SDK (not the real one):  an adapter's dependency component.
package ir.tapsell.mediation.adnetwork.adapter.init

interface AdapterComponent

// Declares the framework's Bundle for aidl, which has no framework.aidl here.
package android.os;

parcelable Bundle;

/*
 * Builds MainActivity once and prints what its page is given: the URL its WebView loaded, the
 * sorted names of the callable methods on the object exposed as bridge, and what save and
 * billingStores return. A first save is written only when none exists, so the printed save is
 * never empty.
 */
package com.dordevia.toranj;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity and prints what it gave its page. Not a test: run it with -Dtest=Launch. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test public void launch() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowWebView web = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    System.out.println("loaded: " + web.getLastLoadedUrl());
    Object bridge = web.getJavascriptInterface("bridge");
    // Only methods marked @JavascriptInterface can be called from the page, so only those are
    // listed.
    System.out.println("window.bridge (" + bridge.getClass().getSimpleName() + "): " + Arrays.stream(bridge.getClass().getMethods())
        .filter(m -> m.isAnnotationPresent(JavascriptInterface.class)).map(Method::getName).sorted().toList());
    MainActivity.Bridge b = activity.bridge;
    if (b.save().isEmpty()) b.write("{\"app\":\"toranj\",\"version\":2,\"local\":{\"id\":\"local1\"},\"coins\":0}");
    System.out.println("save(): " + b.save());
    System.out.println("billingStores(): " + b.billingStores());
  }
}

/*
 * Checks under Robolectric that the application the runner starts is an App, that App's static
 * package name, version name and version code hold the expected values, and that ViewPump's
 * interceptors include a CalligraphyInterceptor.
 */
package com.privemex.humphum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsAsTheAppWithItsPackageVersionAndFontInterceptor() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("com.privemex.humphum", App.packageName);
        assertEquals("1.0.0", App.versionName);
        assertEquals(1, App.versionCode);
        assertTrue(ViewPump.get().interceptors().stream().anyMatch(i -> i instanceof CalligraphyInterceptor));
    }
}

/*
 * Exercises AppUtils.init with a package name and a TV flag, and checks the type and C-side flags
 * after each of two inits.
 */
package com.lornelio.malt.api.common;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** App flags: TV or phone, and which app (the parents' app is the C side). */
public class AppUtilsTest {

    @After
    public void tearDown() {
        // Resets the static AppUtils state so later tests don't inherit the TV package and flag.
        AppUtils.init(null, null, false);
    }

    @Test
    public void flagsFollowPackageAndDevice() {
        AppUtils.init(null, "com.lornelio.malt.teacher.tv", true);
        assertTrue(AppUtils.isTv());
        assertEquals("TV", AppUtils.getAppType());
        assertFalse(AppUtils.isMalt4C());

        AppUtils.init(null, AppUtils.PACKAGE_NAME_C, false);
        assertEquals("PHONE", AppUtils.getAppType());
        assertTrue(AppUtils.isMalt4C());
    }
}

/*
 * Checks Utils' wallpaper list: each id loads as a drawable, the resource names come in one fixed
 * order, and getWallpaper indexes that list with no clamping or wrapping.
 */
package com.rennelin.launcher2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void wallpapersComeInTheirFixedOrderAndLoad() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> names = new ArrayList<>();
        for (int id : Utils.getWallpaperList()) {
            assertNotNull(res.getDrawable(id, null));
            names.add(res.getResourceEntryName(id));
        }

        // These are 66 names, so the valid indexes run from 0 to 65.
        assertEquals("one two three four five six a b c d e f i j k l m n o p q r s t u v w x y z aa ab ac ad ae af"
                + " ag ah aj ak al am ao ap aq ar as at av aw ax ay az ba bb bc bd be bf bg bh bi bj bk bl bm",
                String.join(" ", names));
        // Index 65 is the last entry, bm. Both 66 and -1 throw IndexOutOfBoundsException instead
        // of being wrapped or clamped.
        assertEquals(R.drawable.bm, Utils.getWallpaper(65));
        assertThrows(IndexOutOfBoundsException.class, () -> Utils.getWallpaper(66));
        assertThrows(IndexOutOfBoundsException.class, () -> Utils.getWallpaper(-1));
    }
}

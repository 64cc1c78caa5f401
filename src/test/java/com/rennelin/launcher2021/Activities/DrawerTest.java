/*
 * Drives HomeScreen under Robolectric with a fixed set of installed apps. Before each test, three
 * launchable apps and one without a launcher activity are installed, each with an icon of its own
 * colour. open starts the drawer with chosen package names and keeps its RecyclerView, and row and
 * choose then find and press laid-out rows by label. The tests cover sorting, the grid and list
 * layouts, launching, the long-press menu, search, the back key, the icon border and the drawer's
 * public methods.
 */
package com.rennelin.launcher2021.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennelin.launcher2021.Apps;
import com.rennelin.launcher2021.Model.AppListModel;
import com.rennelin.launcher2021.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The drawer that MainActivity opens with the packages' names. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Both fields are set by open, so each test calls open before row or choose.
     */
    private HomeScreen drawer;
    private RecyclerView list;

    @Before
    public void installApps() throws Exception {
        Apps.install("com.example.notes", "Notes", Color.BLUE, true);
        Apps.install("com.example.mail", "Mail", Color.RED, true);
        Apps.install("com.example.maps", "Maps", Color.GREEN, true);
        // Installed without a MAIN/LAUNCHER activity, so the package has no launch intent and
        // tapping its row starts nothing.
        Apps.install("com.example.service", "Service", Color.GRAY, false);
    }

    private void open(String... packages) {
        drawer = Apps.drawer(packages);
        list = drawer.findViewById(R.id.recyclerView);
    }

    private View row(String label) {
        // Apps.rows reads the children in order, so a label's index there is also its child index;
        // an unknown label gives -1, and ViewGroup.getChildAt then returns null.
        return list.getChildAt(Apps.rows(drawer).indexOf(label));
    }

    private void idle() {
        // Runs the main looper's pending tasks, such as the layout passes queued after the
        // adapter's data changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsIconAndLabelPerPackageSortedInFourColumns() {
        open("com.example.notes", "com.example.mail", "com.example.maps");

        // The packages are passed as notes, mail, maps but shown sorted by label.
        assertEquals(Arrays.asList("Mail", "Maps", "Notes"), Apps.rows(drawer));
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ImageView icon = row("Notes").findViewById(R.id.imgIcon);
        // The icon is the ColorDrawable that Apps.install gave the package, so Color.BLUE shows
        // that the Notes row carries the icon of com.example.notes.
        assertEquals(Color.BLUE, ((ColorDrawable) icon.getDrawable()).getColor());
    }

    @Test
    public void unresolvablePackageIsAddedWithNoNameOrIcon() {
        open("com.example.mail", "com.example.gone");

        // The nameless row sorts first and does not keep the other rows from being bound.
        assertEquals(Arrays.asList("", "Mail"), Apps.rows(drawer));
        // model holds the entries in display order, so position 0 is the unresolvable package; it
        // keeps its package name, while its name and icon stay null.
        AppListModel gone = drawer.model.get(0);
        assertEquals("com.example.gone", gone.getPackageName());
        assertNull(gone.getName());
        assertNull(gone.getIcon());
    }

    @Test
    public void tapStartsTheLaunchIntentAndNothingWithoutOne() {
        open("com.example.mail", "com.example.service");

        row("Service").performClick();
        // Service has no launch intent, so the tap starts no activity.
        assertNull(shadowOf(drawer).getNextStartedActivity());

        row("Mail").performClick();
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals("com.example.mail", started.getComponent().getPackageName());
        // The started intent is the package's launcher intent, aimed at Mail's MAIN/LAUNCHER
        // activity.
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Presses a row by touch until the menu shows, lifts the finger, and picks the item. */
    private void choose(String label, int item) {
        View row = row(label);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at (5, 5) in the row's own coordinates.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the clock two seconds, well past the long-press timeout, lets the long click
        // fire and the popup menu show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The up event's time of now + 2000 matches the advanced clock, so the press reads as one
        // long press.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // performIdentifierAction runs the item's handler, as a tap on that menu item would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void createShortcutReturnsThePackage() {
        open("com.example.mail", "com.example.maps");

        choose("Maps", R.id.shortcut);

        // A shortcut starts nothing; it finishes the drawer with result code 1 and the chosen
        // package under "packName".
        assertNull(shadowOf(drawer).getNextStartedActivity());
        assertTrue(drawer.isFinishing());
        assertEquals(1, shadowOf(drawer).getResultCode());
        assertEquals("com.example.maps", shadowOf(drawer).getResultIntent().getStringExtra("packName"));
    }

    @Test
    public void appInfoOpensTheDetailsSettings() {
        open("com.example.mail", "com.example.maps");

        choose("Mail", R.id.appInfo);

        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.mail", started.getDataString());
        // Unlike the shortcut, app info leaves the drawer open.
        assertFalse(drawer.isFinishing());
    }

    @Test
    public void searchKeepsRowsWhoseCurrentLabelContainsTheTextIgnoringCase() throws Exception {
        open("com.example.notes", "com.example.mail", "com.example.maps");
        SearchView search = drawer.findViewById(R.id.searchBar);

        // With submit false, only the text-change listener runs; "MA" matches "Mail" and "Maps"
        // ignoring case, but not "Notes".
        search.setQuery("MA", false);
        idle();
        assertEquals(Arrays.asList("Mail", "Maps"), Apps.rows(drawer));

        // com.example.notes is reinstalled with the label "Memo". Its row still shows the stored
        // name "Notes", but "me" matches only the current label, so that row is the only one kept.
        Apps.install("com.example.notes", "Memo", Color.BLUE, true);
        search.setQuery("me", false);
        idle();
        assertEquals(Collections.singletonList("Notes"), Apps.rows(drawer));

        // An empty query brings back every row, in the same sorted order.
        search.setQuery("", false);
        idle();
        assertEquals(Arrays.asList("Mail", "Maps", "Notes"), Apps.rows(drawer));

        // A listed package that can no longer be resolved matches no text, and the search goes on.
        shadowOf(Apps.packageManager()).removePackage("com.example.notes");
        search.setQuery("Mail", false);
        idle();

        // Mail is still found after the Notes entry fails to resolve, so one failing lookup does
        // not end the filtering.
        assertEquals(Collections.singletonList("Mail"), Apps.rows(drawer));
    }

    @Test
    public void listAndGridSwitchTheRowLayout() {
        open("com.example.notes", "com.example.mail");

        // The list button swaps the grid for a vertical LinearLayoutManager, and the rows then use
        // the layout with the label beside the icon.
        drawer.findViewById(R.id.imgList).performClick();
        idle();
        LinearLayoutManager linear = (LinearLayoutManager) list.getLayoutManager();
        assertFalse(linear instanceof GridLayoutManager);
        assertEquals(RecyclerView.VERTICAL, linear.getOrientation());
        assertTrue(textBesideIcon(list.getChildAt(0)));

        drawer.findViewById(R.id.imgGrid).performClick();
        idle();
        // Switching back restores four columns and the label under the icon, and the rows keep
        // their sorted order.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertFalse(textBesideIcon(list.getChildAt(0)));
        assertEquals(Arrays.asList("Mail", "Notes"), Apps.rows(drawer));
    }

    /** list_layout puts the label to the right of the icon, app_list puts it below. */
    private static boolean textBesideIcon(View row) {
        View icon = row.findViewById(R.id.imgIcon);
        TextView label = row.findViewById(R.id.txtAppName);
        // Beside means the label begins at or right of the icon's right edge and its top is above
        // the icon's bottom; a label placed below the icon fails the second test.
        return label.getLeft() >= icon.getRight() && label.getTop() < icon.getBottom();
    }

    @Test
    public void backKeyFinishesWithAnEmptyPackage() {
        open("com.example.mail");

        // Both the down and up events are sent, making one full press of the back key.
        drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(drawer.isFinishing());
        assertEquals(1, shadowOf(drawer).getResultCode());
        // The back key answers with result code 1, like a shortcut, but with an empty "packName",
        // so the caller can tell the two apart.
        assertEquals("", shadowOf(drawer).getResultIntent().getStringExtra("packName"));
    }

    @Test
    public void iconBorderTakesTheStoredColourOnEveryBind() {
        open("com.example.mail");
        ImageView icon = row("Mail").findViewById(R.id.imgIcon);
        // With no stored colour, the border is white and 1 pixel wide.
        assertEquals(Color.WHITE, shadowOf((GradientDrawable) icon.getBackground()).getStrokeColor());
        assertEquals(1, shadowOf((GradientDrawable) icon.getBackground()).getStrokeWidth());

        // commit writes synchronously, so the rebind that follows reads "#ff0000", which parses to
        // Color.RED.
        drawer.getSharedPreferences("color", Context.MODE_PRIVATE).edit().putString("code", "#ff0000").commit();
        list.getAdapter().notifyDataSetChanged();
        idle();

        // The row is looked up again because the rebind may have given the view a new background.
        icon = row("Mail").findViewById(R.id.imgIcon);
        assertEquals(Color.RED, shadowOf((GradientDrawable) icon.getBackground()).getStrokeColor());
    }

    @Test
    public void publicCallsReplaceTheListShowTheLoaderAndUninstall() {
        open("com.example.notes", "com.example.mail");
        // The new entry has a name and a package but no icon.
        AppListModel maps = new AppListModel();
        maps.setName("Maps");
        maps.setPackageName("com.example.maps");

        drawer.updateData(Collections.singletonList(maps));
        idle();
        // updateData replaces the list instead of adding to it, so Notes and Mail are gone.
        assertEquals(Collections.singletonList("Maps"), Apps.rows(drawer));

        ProgressBar progress = drawer.findViewById(R.id.progressBar);
        drawer.showLoader();
        assertEquals(View.VISIBLE, progress.getVisibility());
        drawer.hideLoader();
        assertEquals(View.GONE, progress.getVisibility());

        // uninstall starts ACTION_DELETE with a "package:" URI for the given package.
        drawer.uninstall("com.example.maps", 0);
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.maps", started.getDataString());
    }
}

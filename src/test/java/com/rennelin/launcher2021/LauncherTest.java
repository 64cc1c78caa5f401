/*
 * Checks how the launcher starts and which apps it lists, using Robolectric's package manager with
 * apps installed through Apps. One test runs MainActivity and waits for the drawer intent it
 * starts. The others call GetListOfAppsAsyncTask.getListOfInstalledApp directly to check which
 * packages it keeps, in what order, and what it returns when none are left.
 */
package com.rennelin.launcher2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.rennelin.launcher2021.Activities.HomeScreen;
import com.rennelin.launcher2021.Activities.MainActivity;
import com.rennelin.launcher2021.Model.AppListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher's start and the list of launchable apps. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startOpensTheDrawerForAResultWithTheLaunchablePackages() throws Exception {
        Apps.install("com.example.mail", "Mail", Color.RED, true);
        // setup runs onCreate, which starts the task, and awaitDrawerIntent then runs the main
        // looper until the intent appears.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent drawer = Apps.awaitDrawerIntent(main);
        // The same intent object comes back as a request for a result, which shows it was started
        // with startActivityForResult.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();

        assertEquals(HomeScreen.class.getName(), drawer.getComponent().getClassName());
        assertSame(drawer, forResult.intent);
        ArrayList<String> packages = (ArrayList<String>) drawer.getSerializableExtra("aapp");
        // The test app's own package is reported as launchable too, and it comes before
        // com.example.mail.
        assertEquals(Arrays.asList(RuntimeEnvironment.getApplication().getPackageName(), "com.example.mail"), packages);
    }

    @Test
    public void listKeepsLaunchableAppsInOrderAndSkipsTheHiddenLabel() throws Exception {
        String self = RuntimeEnvironment.getApplication().getPackageName();
        Apps.install("com.example.notes", "Notes", Color.BLUE, true);
        Apps.install("com.example.service", "Service", Color.GRAY, false);
        // This package is launchable but carries the label "AllAppsWithPackageName", which the
        // list leaves out; Service is left out for having no launcher activity.
        Apps.install("com.example.hidden", "AllAppsWithPackageName", Color.BLACK, true);
        Apps.install("com.example.mail", "Mail", Color.RED, true);

        List<AppListModel> apps = GetListOfAppsAsyncTask.getListOfInstalledApp(RuntimeEnvironment.getApplication());

        List<String> packages = new ArrayList<>();
        for (AppListModel app : apps) {
            packages.add(app.getPackageName());
        }
        // The list keeps the reported order, Notes before Mail; the sorting by label is done by
        // the drawer.
        assertEquals(Arrays.asList(self, "com.example.notes", "com.example.mail"), packages);
        AppListModel mail = apps.get(packages.indexOf("com.example.mail"));
        assertEquals("Mail", mail.getName());
        assertNotNull(mail.getIcon());
    }

    @Test
    public void listIsNullWhenNoPackageIsReported() {
        // Removing the app's own package leaves nothing to report, and the method then returns
        // null, not an empty list.
        shadowOf(Apps.packageManager()).removePackage(RuntimeEnvironment.getApplication().getPackageName());

        assertNull(GetListOfAppsAsyncTask.getListOfInstalledApp(RuntimeEnvironment.getApplication()));
    }
}

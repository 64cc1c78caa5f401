package com.rennelin.launcher2021;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennelin.launcher2021.Activities.HomeScreen;
import com.rennelin.launcher2021.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's part for tests and the start: installs apps into Robolectric's package manager,
 * waits for MainActivity's drawer intent, and reads the rows that the drawer shows.
 */
public final class Apps {

    private Apps() {
    }

    /** Installs a package; with launchable set it gets a MAIN/LAUNCHER activity. */
    public static void install(String pkg, String label, int color, boolean launchable) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
        pm.setApplicationIcon(pkg, new ColorDrawable(color));
    }

    /** Runs the main looper until MainActivity has asked for the drawer, or ten seconds pass. */
    public static Intent awaitDrawerIntent(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Starts the drawer as MainActivity asks for it, with these package names in "aapp". */
    public static HomeScreen drawer(String... packages) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class);
        intent.putExtra("aapp", new ArrayList<>(Arrays.asList(packages)));
        return drawer(intent);
    }

    /** Starts the drawer with the intent that MainActivity made, and lays out its rows. */
    public static HomeScreen drawer(Intent intent) {
        HomeScreen drawer = Robolectric.buildActivity(HomeScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    /** The labels of the rows that the drawer's list shows, in their order. */
    public static List<String> rows(HomeScreen drawer) {
        RecyclerView list = drawer.findViewById(R.id.recyclerView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString());
        }
        return labels;
    }

    public static PackageManager packageManager() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }
}

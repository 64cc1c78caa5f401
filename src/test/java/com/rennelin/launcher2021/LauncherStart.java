package com.rennelin.launcher2021;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.rennelin.launcher2021.Activities.HomeScreen;
import com.rennelin.launcher2021.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start here, where Robolectric is the host: this class plays the device's part and
 * asserts nothing. It installs launchable apps labelled by -Dlabels (comma-separated, three by
 * default), starts MainActivity as Android does, opens the drawer that MainActivity asks for,
 * prints the label of each row and writes the drawer to target/drawer.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        // Robolectric gives no icon to the launcher's own package, which a device would.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.LTGRAY));
        String[] labels = System.getProperty("labels", "Camera,Clock,Music").split(",");
        for (int i = 0; i < labels.length; i++) {
            float hue = i * 360f / labels.length;
            Apps.install("com.example.app" + i, labels[i].trim(), Color.HSVToColor(new float[] {hue, 0.7f, 0.9f}), true);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = Apps.awaitDrawerIntent(main);
        HomeScreen drawer = Apps.drawer(intent);

        for (String row : Apps.rows(drawer)) {
            System.out.println(row);
        }
        View decor = drawer.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/drawer.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawer written to target/drawer.png");
    }
}

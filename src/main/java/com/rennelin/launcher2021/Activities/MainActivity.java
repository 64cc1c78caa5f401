/*
 * Loads the launchable apps and opens the drawer with them. onCreate hands this activity to
 * GetListOfAppsAsyncTask. updateData reduces a list of AppListModel to package names, kept in the
 * list's order, and starts HomeScreen for a result with them under the "aapp" extra.
 */
package com.rennelin.launcher2021.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rennelin.launcher2021.GetListOfAppsAsyncTask;
import com.rennelin.launcher2021.Model.AppListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's start: loads the launchable apps and opens the drawer with their package names.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here; the activity only starts the task that collects the installed
        // apps.
        new GetListOfAppsAsyncTask(this).execute();
    }

    public void updateData(List<AppListModel> list) {
        ArrayList<String> packages = new ArrayList<>();
        for (AppListModel app : list) {
            packages.add(app.getPackageName());
        }
        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("aapp", packages);
        // Starting for a result, with request code 1, lets HomeScreen answer with a package name,
        // as DrawerTest checks for the shortcut and back-key cases.
        startActivityForResult(intent, 1);
    }
}

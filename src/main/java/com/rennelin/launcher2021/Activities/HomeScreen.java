/*
 * Shows a searchable, name-sorted list of apps whose package names arrive in the starting intent,
 * and acts on taps by launching an app, returning its package to the caller or opening its system
 * details page. onCreate reads the package list, then findId wires the views, builds the adapter
 * over the shared model list and calls addData to fill it. Search text runs filter, which hands a
 * narrowed copy to the adapter, while the two toggle icons switch the adapter between grid and
 * list layouts. Leaving, by back or by a shortcut tap, goes through backIntent, which sets result
 * code 1 with the package under "packName".
 */
package com.rennelin.launcher2021.Activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennelin.launcher2021.Adapter.AppListAdapter;
import com.rennelin.launcher2021.Model.AppListModel;
import com.rennelin.launcher2021.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeScreen extends AppCompatActivity {

    RecyclerView recyclerView;
    SearchView searchBar;
    AppListAdapter adapter;
    /**
     * Backing list the adapter is built on; addData and updateData change it in place, so the
     * adapter has to be notified after each change.
     */
    ArrayList<AppListModel> model = new ArrayList<>();
    GridLayoutManager gridManager;
    LinearLayoutManager listManager;
    ImageView imgGrid;
    ImageView imgList;
    ProgressBar progressBar;
    /**
     * Filled in onCreate from the "aapp" extra and iterated by addData, so the activity needs that
     * extra set when it is started.
     */
    ArrayList<String> packageNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Intent intent = getIntent();
        // Has to run before findId, because findId calls addData, which reads packageNames.
        packageNames  = (ArrayList<String>) intent.getSerializableExtra("aapp");


        findId();
    }

    public void findId() {
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        searchBar = findViewById(R.id.searchBar);
        imgGrid = findViewById(R.id.imgGrid);
        imgList = findViewById(R.id.imgList);
        // Four columns in grid mode; the grid icon later rebuilds a manager with the same column
        // count.
        gridManager = new GridLayoutManager(this, 4);
        listManager = new LinearLayoutManager(this);
        Collections.sort(model, new Comparator<AppListModel>() {
            @Override
            public int compare(AppListModel appListModel, AppListModel appListModel2) {
                return appListModel.getName().compareTo(appListModel2.getName());
            }
        });

        // The item type chooses the action: "open" launches the app, "shortcut" returns the
        // package to the caller, and "info" opens the system app-details screen. Any other type
        // does nothing.
        adapter = new AppListAdapter(this, model, new AppListAdapter.onItemClickListner() {

            @Override
            public void onItemClick(AppListModel model, int pos) {

                if (model.getType().equals("open")) {
                    PackageManager manager = getPackageManager();
                    try {
                        Intent intent = manager.getLaunchIntentForPackage(model.getPackageName());
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // activity; throwing here sends that case into the catch below, so the tap
                        // does nothing.
                        if (intent == null) {
                            throw new NameNotFoundException();
                        }
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(intent);
                    } catch (NameNotFoundException e) {
                        //Not Found
                    }

                } else if (model.getType().equals("shortcut")) {

                    // Finishes the activity with this package as its result.
                    backIntent(model.getPackageName());

                } else if (model.getType().equals("info")) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The details screen takes a URI with the "package" scheme and the package
                    // name as its scheme-specific part.
                    Uri uri = Uri.fromParts("package", model.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

        });
        // Grid is the starting layout; the toggles below swap it out.
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setAdapter(adapter);
        addData();

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering has already
                // run on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Runs on every keystroke, and each call rescans the whole model list.
                    filter(newText);
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the search field when the view is tapped, so typing can start at once.
                searchBar.setIconified(false);
            }
        });

        imgList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View type 1 with a vertical linear manager gives list mode; setting the adapter
                // again makes the recycler rebind its rows with the new view type.
                LinearLayoutManager llm = new LinearLayoutManager(HomeScreen.this);
                llm.setOrientation(RecyclerView.VERTICAL);
                adapter.setVIEW_TYPE(1);
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });

        imgGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the list toggle: view type 0 with a four-column vertical grid.
                GridLayoutManager glm = new GridLayoutManager(HomeScreen.this, 4);
                glm.setOrientation(RecyclerView.VERTICAL);
                adapter.setVIEW_TYPE(0);
                recyclerView.setLayoutManager(glm);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Builds one entry per package name by looking up its icon and label. If a lookup throws, the
     * entry is still added with whatever was set before the failure: an unresolvable package keeps
     * only its package name, and one whose label lookup fails after the icon keeps its icon. The
     * adapter is notified after each added entry.
     */
    public void addData() {

        for (int i = 0; i < packageNames.size(); i++) {
            AppListModel model = new AppListModel();
            model.setPackageName(packageNames.get(i));
            try {
                model.setIcon(getPackageManager().getApplicationIcon(model.getPackageName()));
                final PackageManager pm = getApplicationContext().getPackageManager();
                ApplicationInfo ai;
                ai = pm.getApplicationInfo(model.getPackageName(), PackageManager.GET_META_DATA);
                String applicationName = (String) pm.getApplicationLabel(ai);
                model.setName(applicationName);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            this.model.add(model);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents rather than the list object, so the list the adapter was given stays
     * the same one and sees the new entries once notified.
     */
    public void updateData(final List<AppListModel> model) {
        this.model.clear();
        this.model.addAll(model);
        adapter.notifyDataSetChanged();
    }

    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the system uninstall prompt for the package and tells the adapter that position pos
     * was removed; the model list is left as it is.
     */
    public void uninstall(String packageName, int pos) {
        Intent in = new Intent(Intent.ACTION_DELETE);
        in.setData(Uri.parse("package:" + packageName));
        startActivity(in);
        adapter.notifyItemRemoved(pos);
    }

    /**
     * Matching is case-insensitive against the label the package manager reports now, not the
     * stored name. An empty text matches every entry. A package that can no longer be resolved
     * has no current label, so only the empty text matches it.
     */
    public void filter(String text) throws NameNotFoundException {
        // Only the adapter gets the narrowed list; this.model is left unchanged, so each call
        // filters from the full list again.
        ArrayList<AppListModel> filteredList = new ArrayList<>();

        for (AppListModel model : this.model) {
            final PackageManager pm = getApplicationContext().getPackageManager();
            ApplicationInfo ai;
            String applicationName = "";
            try {
                ai = pm.getApplicationInfo(model.getPackageName(), PackageManager.GET_META_DATA);
                applicationName = (String) pm.getApplicationLabel(ai);
            } catch (NameNotFoundException e) {
                //Not Found
            }

            // Both sides are lower-cased, so text "MER" matches the label "Camera" because
            // "camera" contains "mer".
            if (applicationName.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(model);
            }
        }
        adapter.filterList(filteredList);
    }

    @Override
    public void onBackPressed() {
        // Back reports an empty package name with the same result code, so it differs from a
        // shortcut tap only by the empty "packName".
        backIntent("");
    }

    public void backIntent(String pack) {
        Intent i = new Intent();
        i.putExtra("packName", pack);
        // The result is recorded before super.onBackPressed finishes the activity.
        setResult(1, i);
        super.onBackPressed();
    }

}

/*
 * Collects the installed packages that have a launcher entry as name, package and icon entries on
 * a background thread, then hands them to MainActivity.updateData on the main thread.
 * doInBackground only delegates to the static getListOfInstalledApp, which can also be called
 * directly with any Context.
 */
package com.rennelin.launcher2021;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.rennelin.launcher2021.Activities.MainActivity;
import com.rennelin.launcher2021.Model.AppListModel;

import java.util.ArrayList;
import java.util.List;

public class GetListOfAppsAsyncTask extends AsyncTask<String,Void, List<AppListModel>> {

    MainActivity container;

    public GetListOfAppsAsyncTask(MainActivity container){
        this.container = container;
    }

    @Override
    protected List<AppListModel> doInBackground(String... strings) {

        return getListOfInstalledApp(container);
    }

    public static List<AppListModel> getListOfInstalledApp(Context context){
        PackageManager packageManager = context.getPackageManager();
        List<AppListModel> list = new ArrayList<>();
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

        // Returns null rather than an empty list when the query yields nothing, and onPostExecute
        // passes that null on to updateData.
        if(packages == null || packages.isEmpty()) return null;

        for(int i=0; i<packages.size(); i++){
            PackageInfo pInfo = packages.get(i);

            try{
                // check if launchable app.
                if(packageManager.getLaunchIntentForPackage(pInfo.packageName) != null) {

                    // The result is unused; the call throws when the package cannot be resolved,
                    // and the catch below then skips that package.
                    packageManager.getApplicationInfo(pInfo.packageName, 0);

                    // skip the app labelled "AllAppsWithPackageName".
                    if(pInfo.applicationInfo.loadLabel(packageManager).toString().equals("AllAppsWithPackageName"))
                        continue;

                    AppListModel info = new AppListModel();
                    info.setName(pInfo.applicationInfo.loadLabel(packageManager).toString());
                    info.setPackageName(pInfo.packageName);
                    info.setIcon(pInfo.applicationInfo.loadIcon(packageManager));
                    list.add(info);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<AppListModel> appListModels) {
        super.onPostExecute(appListModels);

        // Skips delivery when the task was constructed with a null container.
        if(container != null){
            container.updateData(appListModels);
        }
    }
}

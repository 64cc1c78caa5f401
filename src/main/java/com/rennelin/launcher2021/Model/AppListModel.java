package com.rennelin.launcher2021.Model;

import android.graphics.drawable.Drawable;

/**
 * One app in the lists: its label, package, icon, and the action type set when it is chosen.
 */
public class AppListModel {
    private String name;
    private String packageName;
    private String type;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

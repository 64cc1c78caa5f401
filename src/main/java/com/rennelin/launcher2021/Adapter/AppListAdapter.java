/*
 * Shows app entries (icon and name) as rows of a RecyclerView, using one of two row layouts chosen
 * for the whole adapter. Each bind sorts the backing list by name, then fills the row at that
 * position and draws the icon border in a color read from shared preferences. A tap or a
 * long-press menu choice sets an action type on the entry and hands the entry and its adapter
 * position to the listener. filterList swaps in a different backing list and redraws.
 */
package com.rennelin.launcher2021.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rennelin.launcher2021.Model.AppListModel;
import com.rennelin.launcher2021.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    List<AppListModel> model;
    Context context;
    public final onItemClickListner listner;
    /**
     * Layout selector for every row: 0 inflates app_list and 1 inflates list_layout. It is one
     * value for the whole adapter, not a per-item view type.
     */
    private int VIEW_TYPE = 0;

    public AppListAdapter(Context context, List<AppListModel> model, onItemClickListner listner) {
        this.context = context;
        this.model = model;
        this.listner = listner;
    }

    /**
     * onCreateViewHolder reads this field rather than its viewType argument, so a new value only
     * shapes holders created after the change.
     */
    public void setVIEW_TYPE(int VIEW_TYPE) {
        this.VIEW_TYPE = VIEW_TYPE;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("AppListAdapter", VIEW_TYPE + "");
        View view = null;
        if (VIEW_TYPE == 0) {


            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list, parent, false);
        } else if (VIEW_TYPE == 1) {


            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            // Sorts the shared list in place by name on every bind, so positions always refer to
            // name order. A row with no name sorts as an empty name.
            Collections.sort(model, new Comparator<AppListModel>() {
                @Override
                public int compare(AppListModel t1, AppListModel t2) {
                    String name1 = t1.getName() == null ? "" : t1.getName();
                    String name2 = t2.getName() == null ? "" : t2.getName();
                    return name1.compareTo(name2);
                }
            });

            // Position indexes the list as just sorted. Any exception is printed and swallowed, so
            // that row keeps whatever it showed before.
            holder.viewBinder(model.get(position), listner);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtAppName;
        ConstraintLayout openApp;
        /**
         * Opened per holder through the adapter's context; the border color is stored under "code"
         * in the "color" file.
         */
        SharedPreferences prefs = context.getSharedPreferences("color", Context.MODE_PRIVATE);

        public Holder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            txtAppName = itemView.findViewById(R.id.txtAppName);
            openApp = itemView.findViewById(R.id.openApp);
        }

        public void viewBinder(AppListModel model, onItemClickListner listner) {
            // Read on every bind, so a changed color shows on the next rebind. Without a stored
            // value it falls back to white.
            String colorCode = prefs.getString("code", "#ffffff");

            imgIcon.setImageDrawable(model.getIcon());
            imgIcon.setBackground(context.getDrawable(R.drawable.square_border));
            // The cast requires square_border to inflate to a GradientDrawable, since setStroke
            // exists only on that class.
            GradientDrawable drawable = (GradientDrawable) imgIcon.getBackground();
            // A stroke one pixel wide in the chosen color; Color.parseColor throws on a malformed
            // code.
            drawable.setStroke(1, Color.parseColor(colorCode));

            imgIcon.setPadding(12, 12, 12, 12);
            txtAppName.setText(model.getName());
            openApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener tells the actions apart by this type; the shared model object
                    // itself is changed.
                    model.setType("open");
                    // The position is read at click time, not captured at bind, so it follows
                    // later moves of the row.
                    listner.onItemClick(model,getAdapterPosition());
                }
            });


            openApp.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PopupMenu popupMenu = new PopupMenu(context, openApp);
                    popupMenu.getMenuInflater().inflate(R.menu.app_option, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Items are matched by their visible title, so the titles in
                            // app_option must be exactly these strings. Any other item is consumed
                            // with no callback.
                            if (menuItem.getTitle().equals("Create shortcut")) {
                                model.setType("shortcut");
                                listner.onItemClick(model,getAdapterPosition());
                            } else if (menuItem.getTitle().equals("App info")) {
                                model.setType("info");
                                listner.onItemClick(model,getAdapterPosition());
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                    return true;
                }
            });
        }
    }

    /**
     * Keeps the given list itself, so the next bind's sort reorders the caller's list in place.
     */
    public void filterList(ArrayList<AppListModel> filterList) {
        model = filterList;
        notifyDataSetChanged();
    }

    public interface onItemClickListner {
        void onItemClick(AppListModel appListModel, int position);
    }
}

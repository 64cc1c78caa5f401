/*
 * Keeps a fixed, ordered table of wallpaper drawable resource ids and lets callers pick one by its
 * position.
 */
package com.rennelin.launcher2021;

import java.util.ArrayList;

public class Utils {


    /**
     * Builds a new list of 66 ids on every call. The order of the add calls sets the index that
     * getWallpaper uses, so inserting, removing or reordering lines changes which drawable an
     * existing position returns.
     */
    public static ArrayList<Integer> getWallpaperList(){

        ArrayList<Integer> wallpaperList = new ArrayList<>();
        wallpaperList.add(R.drawable.one);
        wallpaperList.add(R.drawable.two);
        wallpaperList.add(R.drawable.three);
        wallpaperList.add(R.drawable.four);
        wallpaperList.add(R.drawable.five);
        wallpaperList.add(R.drawable.six);
        wallpaperList.add(R.drawable.a);
        wallpaperList.add(R.drawable.b);
        wallpaperList.add(R.drawable.c);
        wallpaperList.add(R.drawable.d);
        wallpaperList.add(R.drawable.e);
        wallpaperList.add(R.drawable.f);
        wallpaperList.add(R.drawable.i);
        wallpaperList.add(R.drawable.j);
        wallpaperList.add(R.drawable.k);
        wallpaperList.add(R.drawable.l);
        wallpaperList.add(R.drawable.m);
        wallpaperList.add(R.drawable.n);
        wallpaperList.add(R.drawable.o);
        wallpaperList.add(R.drawable.p);
        wallpaperList.add(R.drawable.q);
        wallpaperList.add(R.drawable.r);
        wallpaperList.add(R.drawable.s);
        wallpaperList.add(R.drawable.t);
        wallpaperList.add(R.drawable.u);
        wallpaperList.add(R.drawable.v);
        wallpaperList.add(R.drawable.w);
        wallpaperList.add(R.drawable.x);
        wallpaperList.add(R.drawable.y);
        wallpaperList.add(R.drawable.z);
        wallpaperList.add(R.drawable.aa);
        wallpaperList.add(R.drawable.ab);
        wallpaperList.add(R.drawable.ac);
        wallpaperList.add(R.drawable.ad);
        wallpaperList.add(R.drawable.ae);
        wallpaperList.add(R.drawable.af);
        wallpaperList.add(R.drawable.ag);
        wallpaperList.add(R.drawable.ah);
        wallpaperList.add(R.drawable.aj);
        wallpaperList.add(R.drawable.ak);
        wallpaperList.add(R.drawable.al);
        wallpaperList.add(R.drawable.am);
        wallpaperList.add(R.drawable.ao);
        wallpaperList.add(R.drawable.ap);
        wallpaperList.add(R.drawable.aq);
        wallpaperList.add(R.drawable.ar);
        wallpaperList.add(R.drawable.as);
        wallpaperList.add(R.drawable.at);
        wallpaperList.add(R.drawable.av);
        wallpaperList.add(R.drawable.aw);
        wallpaperList.add(R.drawable.ax);
        wallpaperList.add(R.drawable.ay);
        wallpaperList.add(R.drawable.az);
        wallpaperList.add(R.drawable.ba);
        wallpaperList.add(R.drawable.bb);
        wallpaperList.add(R.drawable.bc);
        wallpaperList.add(R.drawable.bd);
        wallpaperList.add(R.drawable.be);
        wallpaperList.add(R.drawable.bf);
        wallpaperList.add(R.drawable.bg);
        wallpaperList.add(R.drawable.bh);
        wallpaperList.add(R.drawable.bi);
        wallpaperList.add(R.drawable.bj);
        wallpaperList.add(R.drawable.bk);
        wallpaperList.add(R.drawable.bl);
        wallpaperList.add(R.drawable.bm);
        // The returned list has valid indices 0 through 65, and callers get their own copy each
        // time, so changing it affects nothing else.
        return wallpaperList;
    }

    /**
     * Looks up by index in a freshly built list, so pos must lie in 0..65. For example, 0 gives
     * R.drawable.one and 6 gives R.drawable.a, while 66 or any negative value throws
     * IndexOutOfBoundsException.
     */
    public static int getWallpaper(int pos){
        return getWallpaperList().get(pos);
    }

}

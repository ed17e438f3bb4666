/*
 * Mutable holder pairing a resource id with a bitmap and a selected flag; each is read by a
 * no-argument overload and written by a one-argument overload of the same name.
 */
package com.drasazo.vivuvideo.model;

import android.graphics.Bitmap;

//background setting here
public class BackgroundInfo {
    private int resourceId;
    private Bitmap bitmap;
    private boolean selected;

    /**
     * Stores the bitmap reference itself, not a copy.
     */
    public BackgroundInfo(int _resourceId, Bitmap _bitmap,boolean _selected){
        resourceId=_resourceId;
        bitmap=_bitmap;
        selected=_selected;
    }

    public int resourceId(){return resourceId;}
    public void resourceId(int value){resourceId=value;}

    public Bitmap bitmap(){return bitmap;}
    public void bitmap(Bitmap value){bitmap=value;}

    public boolean selected(){return selected;}
    public void selected(boolean value){selected=value;}
}

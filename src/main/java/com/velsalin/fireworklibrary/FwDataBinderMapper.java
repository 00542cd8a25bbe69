/*
 * Maps five layout resources to their data binding classes. A layout resource id first goes
 * through layoutIds to a local constant from 1 to 5, then the view's tag must match that layout's
 * expected tag before the binding is built; getLayoutId maps a tag back to its resource id, and
 * collectDependencies adds the base adapters mapper.
 */
package com.velsalin.fireworklibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.velsalin.fireworklibrary.databinding.AdCardBindingImpl;
import com.velsalin.fireworklibrary.databinding.DetailInfoBindingImpl;
import com.velsalin.fireworklibrary.databinding.ImaVideoBindingImpl;
import com.velsalin.fireworklibrary.databinding.VideoPlayerBindingImpl;
import com.velsalin.fireworklibrary.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class FwDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_FWACTIVITYWEBCLIENT = 1;

    private static final int LAYOUT_FWFRAGMENTDETAILINFO = 2;

    private static final int LAYOUT_FWFRAGMENTIMAVIEW = 3;

    private static final int LAYOUT_FWPLAYBACKITEMVIDEOFIT = 4;

    private static final int LAYOUT_FWPLAYBACKITEMVIDEOFULLBLEED = 5;

    /**
     * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
     * and lookups test for a value above 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.fw_activity_web_client, LAYOUT_FWACTIVITYWEBCLIENT);
        layoutIds.put(R.layout.fw_fragment_detailinfo, LAYOUT_FWFRAGMENTDETAILINFO);
        layoutIds.put(R.layout.fw_fragment_ima_view, LAYOUT_FWFRAGMENTIMAVIEW);
        layoutIds.put(R.layout.fw_playback_item_video_fit, LAYOUT_FWPLAYBACKITEMVIDEOFIT);
        layoutIds.put(R.layout.fw_playback_item_video_full_bleed, LAYOUT_FWPLAYBACKITEMVIDEOFULLBLEED);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds exactly one dependency, so capacity 1 fits it.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout not in the table gives 0 and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout a missing tag throws rather than returning null, and a tag for
            // any other variant than _0 throws IllegalArgumentException naming the tag received.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FWACTIVITYWEBCLIENT:
                {
                    if ("layout/fw_activity_web_client_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fw_activity_web_client is invalid. Received: " + tag);
                }
                case  LAYOUT_FWFRAGMENTDETAILINFO:
                {
                    if ("layout/fw_fragment_detailinfo_0".equals(tag)) {
                        return new DetailInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fw_fragment_detailinfo is invalid. Received: " + tag);
                }
                case  LAYOUT_FWFRAGMENTIMAVIEW:
                {
                    if ("layout/fw_fragment_ima_view_0".equals(tag)) {
                        return new ImaVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fw_fragment_ima_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FWPLAYBACKITEMVIDEOFIT:
                {
                    if ("layout/fw_playback_item_video_fit_0".equals(tag)) {
                        return new VideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fw_playback_item_video_fit is invalid. Received: " + tag);
                }
                case  LAYOUT_FWPLAYBACKITEMVIDEOFULLBLEED:
                {
                    if ("layout/fw_playback_item_video_full_bleed_0".equals(tag)) {
                        return new AdCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fw_playback_item_video_full_bleed is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // No multi-view binding is built here: known layouts only get the tag check on the first
        // view, and every path that does not throw returns null.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag reads "layout/<layout name>_0"; any other tag gives 0.
        if (tag == null) {
            // A String switch calls hashCode on its value and would throw on null, so null is
            // answered first; 0 means none of these layouts, as in the table lookup.
            return 0;
        }
        switch (tag) {
            case "layout/fw_activity_web_client_0": return R.layout.fw_activity_web_client;
            case "layout/fw_fragment_detailinfo_0": return R.layout.fw_fragment_detailinfo;
            case "layout/fw_fragment_ima_view_0": return R.layout.fw_fragment_ima_view;
            case "layout/fw_playback_item_video_fit_0": return R.layout.fw_playback_item_video_fit;
            case "layout/fw_playback_item_video_full_bleed_0": return R.layout.fw_playback_item_video_full_bleed;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Linear reflective scan that returns the name of the first public field whose static int
        // value equals localId, or null if none does; an IllegalAccessException only skips that
        // field.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }
}

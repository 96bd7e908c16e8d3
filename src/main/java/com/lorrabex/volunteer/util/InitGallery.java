/*
 * Builds a GalleryFinal FunctionConfig with the camera enabled, in one of two forms. The first has
 * the camera alone; the second adds the photos already chosen and a selection limit. Either form
 * is installed through GalleryFinal.init inside a CoreConfig that uses GlideImageLoader4Gallery
 * and the orange theme. Each call installs a fresh global config, so the picker opened next
 * follows the last call.
 */
package com.lorrabex.volunteer.util;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Sets GalleryFinal up before a picker opens, as SentInfoActivity does inline.
 */
public class InitGallery {
    public static void initGallerySingle(Context context) {
        init(context, new FunctionConfig.Builder().setEnableCamera(true).build());
    }

    public static FunctionConfig initGalleryFinal(Context context, List<PhotoInfo> selected, int maxSize) {
        FunctionConfig functionConfig = new FunctionConfig.Builder().setEnableCamera(true)
                .setSelected(selected)
                .setMutiSelectMaxSize(maxSize)
                .build();
        init(context, functionConfig);
        // The config is returned so the caller can pass the same one when it opens the picker.
        return functionConfig;
    }

    private static void init(Context context, FunctionConfig functionConfig) {
        CoreConfig coreConfig = new CoreConfig.Builder(context, new GlideImageLoader4Gallery(), ThemeConfig.ORANGE)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }
}

// Stands in for GalleryFinal, the photo picker: opens PhotoPickerActivity over the device's Pictures folder
// and hands the ticked photos to OnHanlderResultCallback (its spelling kept).
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static CoreConfig sCoreConfig;
    static FunctionConfig sFunctionConfig;
    static int sRequestCode;
    static OnHanlderResultCallback sCallback;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, FunctionConfig.single(), callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        sFunctionConfig = config;
        sRequestCode = requestCode;
        sCallback = callback;
        // Unlike GalleryFinal, which checks the max size and preselected count and reports
        // failures through the callback, this stub opens the picker unchecked and without
        // FLAG_ACTIVITY_NEW_TASK.
        sCoreConfig.context.startActivity(new Intent(sCoreConfig.context, PhotoPickerActivity.class));
    }

    static void deliverSuccess(List<PhotoInfo> result) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onHanlderSuccess(sRequestCode, result);
        }
    }

    static void deliverFailure(String errorMsg) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onHanlderFailure(sRequestCode, errorMsg);
        }
    }
}

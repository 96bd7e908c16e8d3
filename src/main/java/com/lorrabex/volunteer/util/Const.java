package com.lorrabex.volunteer.util;

import android.os.Environment;

/**
 * Names and paths shared across the app.
 */
public class Const {
    /** Envelope field names of every server answer (see ResponseBodyBean). */
    public static final String response_status = "code";
    public static final String response_info = "msg";

    /** Where the avatar crop writes its result, uploaded afterwards by UserInfoActivity. */
    public static final String Avatar = "file://" + Environment.getExternalStorageDirectory().getPath()
            + "/volunteer/avatar.jpg";
}

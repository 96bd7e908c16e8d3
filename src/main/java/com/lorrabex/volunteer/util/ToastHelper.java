/*
 * Shows text as a short toast; note that text comes before context in the arguments.
 */
package com.lorrabex.volunteer.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

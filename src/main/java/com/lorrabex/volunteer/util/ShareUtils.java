package com.lorrabex.volunteer.util;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {
    /**
     * Opens the system share sheet with the title, the text and the link. imageUrl is not shared:
     * a plain-text share carries no image.
     */
    public static void openShare(Context context, String title, String text, String imageUrl, String targetUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + targetUrl);
        context.startActivity(Intent.createChooser(intent, title));
    }
}

// Stands in for JPush, the push service (a device-and-server service not rebuilt here): keeps the alias
// the app registers for this device.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias = "";

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
    }
}

/*
 * Keeps the signed-in user as a single Gson JSON string in a private SharedPreferences file.
 * Nothing is cached: each getter reads the file again, so it always sees the latest setUser or
 * LogOut. The class also makes sure the file behind Const.Avatar exists.
 */
package com.lorrabex.volunteer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.lorrabex.volunteer.MyApplication;
import com.lorrabex.volunteer.bean.UserBean;

import java.io.File;
import java.io.IOException;

/**
 * The logged-in user, kept as JSON in SharedPreferences so it survives restarts.
 */
public class AccountHelper {
    private static final String PREFS = "account";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs() {
        return MyApplication.getSingleInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Deserializes on every call, so each caller gets a new UserBean; returns null when no user is
     * stored.
     */
    public static UserBean getUser() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    public static void setUser(UserBean user) {
        // commit() writes to disk before it returns, so the user stays stored even if the process
        // ends right after.
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    public static boolean isLogin() {
        UserBean user = getUser();
        // Counts as logged in only when all three hold: a user is stored, it has user_info, and
        // its token is not blank.
        return user != null && user.getUser_info() != null && !StringUtils.isEmpty(user.getToken());
    }

    public static void LogOut() {
        // Removing the key makes getUser return null and isLogin return false.
        prefs().edit().remove(KEY_USER).commit();
    }

    /**
     * Makes sure the folder and file behind Const.Avatar exist before the crop writes to it.
     */
    public static void checkFileIsEmpty() {
        File file = new File(Uri.parse(Const.Avatar).getPath());
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Holds the running Application and one LiteOrm database, volunteer.db, in static fields set by
 * onCreate; both stay null until Android calls onCreate.
 */
package com.lorrabex.volunteer;

import android.app.Application;

import com.litesuits.orm.LiteOrm;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static LiteOrm liteOrmDb;

    public static MyApplication getSingleInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        liteOrmDb = LiteOrm.newSingleInstance(this, "volunteer.db");
    }
}

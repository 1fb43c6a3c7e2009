/*
 * Opens the SQLite database led.db at schema version 2 and creates its single t_led table, which
 * holds one row per saved banner style. getInstance hands out one lazily created shared helper.
 */
package com.lordavia.ledbanner.dblib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LedDBHelper extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "led.db";
    private static int version = 2;// 数据库版本

    private static LedDBHelper mInstance;

    public static LedDBHelper getInstance(Context ctx) {
        if (mInstance == null) {
            // The application context is used so that the shared helper does not hold on to an
            // Activity.
            mInstance = new LedDBHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }


    public LedDBHelper(Context context) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Boolean flags are stored as int 1/0, and blinkingColors is a comma-separated list of
        // decimal ints; LedDao writes and reads both formats.
        db.execSQL("create table t_led(" +
                "_id integer PRIMARY KEY AUTOINCREMENT, " +
                "_text text, " +
                "direction int, " +
                "backgroundColor int, " +
                "textColor int," +
                "mirrorX" + " int," +
                "mirrorY" + " int," +
                "shape_style" + " int," +
                "rainbowColor" + " int," +
                "blinking" + " int," +
                "blinkingColors" + " varchar(255)," +
                "blinkingSpeed" + " int)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

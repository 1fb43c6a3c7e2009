/*
 * Saves and loads banner styles (a LedStyle with its LedText) in t_led, one column per field.
 * saveLed upserts by text: it counts rows with the same _text, then either updates them or inserts
 * a new row. Readers run raw queries, turn each row into an object through cursorToObject, and
 * close the cursor in finally. getInstance wraps LedDBHelper's shared helper in one shared dao.
 */
package com.lordavia.ledbanner.dblib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lordavia.ledbanner.scroller.led.LedStyle;
import com.lordavia.ledbanner.scroller.led.LedText;

import java.util.ArrayList;
import java.util.List;

public class LedDao {
    private static LedDao mLedDao;
    private SQLiteOpenHelper sqLiteOpenHelper;

    /**
     * Built once over LedDBHelper's shared helper; any later context argument is ignored.
     */
    public static final LedDao getInstance(Context context){
        if(mLedDao==null){
            mLedDao =new LedDao(LedDBHelper.getInstance(context));
        }
        return mLedDao;
    }

    public LedDao(SQLiteOpenHelper sqliteOpenHelper){
        this.sqLiteOpenHelper = sqliteOpenHelper;
    }

    private SQLiteOpenHelper getDBHelper(){
        return sqLiteOpenHelper;
    }

    /**
     * Text acts as the key. Saving "HELLO" twice with different colors leaves one row that holds
     * the second colors and keeps its old _id. ledStyle, its LedText and the text must be
     * non-null, because SQLite rejects a null bind argument.
     */
    public void saveLed(LedStyle ledStyle){
        LedText ledText = ledStyle.getLedText();
        boolean isExists = checkExists(ledText.getText());
        ContentValues cv = getContentValue(ledStyle);
        if(isExists){
            //存在了
            getDBHelper().getWritableDatabase().update("t_led", cv,
                    "_text=?",
                    new String[]{ledText.getText()});

        }else{
            getDBHelper().getWritableDatabase().insert("t_led",null,cv);
        }
    }
    private boolean checkExists(String text) {
        Cursor cursor = null;
        boolean isExists = false;
        try{
            // count(1) always yields exactly one row, so the loop runs once, and isExists is true
            // when at least one row matches.
            cursor = getDBHelper().getReadableDatabase().rawQuery("select count(1) from t_led where _text=?", new String[]{text});
            while (cursor.moveToNext()){
                if(cursor.getInt(0)>0){
                    isExists = true;
                }else{
                    isExists = false;
                }
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return isExists;
    }

    public void removeLedStyle(int _id) {
        // Removes the row with this primary key; when no row matches, nothing changes.
        getDBHelper().getWritableDatabase().execSQL("delete from t_led where _id="+_id);
    }

    public LedStyle getLastLedStyle() {
        LedStyle ledStyle = null;

        Cursor cursor = null;

        try{
            // The highest _id is the most recently inserted row, because AUTOINCREMENT ids only
            // grow; a style re-saved through an update keeps its older id. Returns null when the
            // table is empty.
            cursor = getDBHelper().getReadableDatabase().rawQuery("select * from t_led order by _id desc limit 1",null);
            while (cursor.moveToNext()){
                ledStyle = cursorToObject(cursor);
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return ledStyle;
    }

    /**
     * Reads the current row by column name, so column order in select * does not matter. Int flags
     * above 0 become true. blinkingSpeed maps to the style's sleep milliseconds.
     */
    private LedStyle cursorToObject(Cursor cursor) {
        LedStyle ledStyle = new LedStyle();
                    LedText ledText = new LedText();
                    ledText.setText(cursor.getString(cursor.getColumnIndex("_text")));
                    ledText.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
                    ledText.setTextColor(cursor.getInt(cursor.getColumnIndex("textColor")));

                    int mirrorX = cursor.getInt(cursor.getColumnIndex("mirrorX"));
                    int mirrorY = cursor.getInt(cursor.getColumnIndex("mirrorY"));
                    ledText.setMirror(mirrorX>0,mirrorY>0);

                    ledText.setTileStyle(cursor.getInt(cursor.getColumnIndex("shape_style")));
                    ledText.setRainbowTextColor(cursor.getInt(cursor.getColumnIndex("rainbowColor"))>0);
                    int blinking = cursor.getInt(cursor.getColumnIndex("blinking"));
                    ledText.setBlinking(blinking>0);

                    String colorStr = cursor.getString(cursor.getColumnIndex("blinkingColors"));

                    // A null column, left when the row was saved without blink colors, and an
                    // empty string both skip parsing; "-1,-65536" becomes [-1, -65536].
                    if(!TextUtils.isEmpty(colorStr)){
                        String[] colors = colorStr.split(",");
                        List<Integer> lstColor = new ArrayList<>();
                        for (String color : colors) {
                            lstColor.add(Integer.parseInt(color));
                        }
                        ledText.setBlinkColors(lstColor);
                    }
                    ledStyle.setSleepMilliseconds(cursor.getInt(cursor.getColumnIndex("blinkingSpeed")));
                    ledStyle.setBackgroundColor(cursor.getInt(cursor.getColumnIndex("backgroundColor")));

                    ledStyle.setLedText(ledText);
                    ledStyle.setId(cursor.getInt(cursor.getColumnIndex("_id")));

        return ledStyle;
    }

    /**
     * Returns every row with no ORDER BY; an empty table gives an empty list, not null.
     */
    public List<LedStyle> getLedStyles() {
        List<LedStyle> list = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = getDBHelper().getReadableDatabase().rawQuery("select * from t_led",null);
            while (cursor.moveToNext()){
                LedStyle ledStyle = cursorToObject(cursor);
                list.add(ledStyle);
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return list;
    }



    /**
     * Mirrors cursorToObject: booleans become 1/0, and colors are joined with commas, so [-1,
     * -65536] becomes "-1,-65536". blinkingColors is only put when blinking is on and the list is
     * non-empty; on an update, an absent key leaves the column's stored value unchanged.
     */
    private ContentValues getContentValue(LedStyle ledStyle) {
        LedText ledText = ledStyle.getLedText();
        ContentValues cv =new ContentValues();
        cv.put("_text",ledText.getText());
        cv.put("direction",ledText.getDirection());
        cv.put("backgroundColor",ledStyle.getBackgroundColor());
        cv.put("textColor",ledText.getTextColor());
        cv.put("mirrorX",ledText.isMirrorX()?1:0);
        cv.put("mirrorY",ledText.isMirrorY()?1:0);
        cv.put("shape_style",ledText.getTileStyle());
        cv.put("rainbowColor", ledText.isRainbowTextColor()?1:0);
        cv.put("blinking", ledText.isBlinking()?1:0);
        StringBuilder sbColors = new StringBuilder();
        if(ledText.isBlinking()&&ledText.getBlinkColors()!=null && ledText.getBlinkColors().size()>0){
            int index = 0;
            for (Integer blinkColor : ledText.getBlinkColors()) {
                sbColors.append(Integer.toString(blinkColor));
                // Adds a separator after every color except the last, so no trailing comma is
                // written.
                if(index < ledText.getBlinkColors().size()-1){
                    sbColors.append(",");
                }
                index++;
            }
            cv.put("blinkingColors",sbColors.toString());
        }
        cv.put("blinkingSpeed",ledStyle.getSleepMilliseconds());
        return cv;
    }
}

/*
 * Holds LED display settings, namely background colour and frame delay inherited from BaseStyle, a
 * tile count defaulting to 25 and an optional LedText, and moves them through a Parcel.
 */
package com.lordavia.ledbanner.scroller.led;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavia.ledbanner.scroller.BaseStyle;

public class LedStyle extends BaseStyle implements Parcelable {
    private LedText ledText;
    private int tileNum = 25;

    public static final Creator<LedStyle> CREATOR = new Creator<LedStyle>() {
        @Override
        public LedStyle createFromParcel(Parcel in) {
            return new LedStyle(in);
        }

        @Override
        public LedStyle[] newArray(int size) {
            return new LedStyle[size];
        }
    };

    public LedText getLedText() {return ledText;}
    public void setLedText(LedText ledText) {this.ledText = ledText;}

    public LedStyle() {}
    /**
     * Reads must match writeToParcel() field for field: three ints, a presence byte, then the
     * nested LedText.
     */
    LedStyle(Parcel in) {
        backgroundColor = in.readInt();
        sleepMilliseconds = in.readInt();
        tileNum = in.readInt();
        // A zero byte means ledText was null when written, so the field stays null.
        if (in.readByte() != 0) {
            ledText = in.readParcelable(LedText.class.getClassLoader());
        }
    }

    public int getTileNum() {return tileNum;}
    public void setTileNum(int tileNum) {this.tileNum = tileNum;}

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor, or every later
        // field is read from the wrong position.
        dest.writeInt(backgroundColor);
        dest.writeInt(sleepMilliseconds);
        dest.writeInt(tileNum);
        if (ledText == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(ledText, flags);
        }
    }
}

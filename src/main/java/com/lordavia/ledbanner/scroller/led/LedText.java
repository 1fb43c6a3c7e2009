/*
 * Carries the settings for one piece of LED text, combining fields inherited from BaseText with
 * tile style, two rainbow flags and a sample text size, and moves them through a Parcel. The
 * constructor reads in exactly the order writeToParcel() writes: two mirror flags, direction,
 * colour, tile style, text, blinking, interval, the two rainbow flags, sample size, then
 * blinkColors behind a presence byte.
 */
package com.lordavia.ledbanner.scroller.led;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavia.ledbanner.scroller.BaseText;

import java.util.ArrayList;

public class LedText extends BaseText implements Parcelable {
    private int tileStyle = 2;
    private boolean rainbowBackground = false;
    private boolean rainbowTextColor = true;
    private int sampleTextSize = 22;
    public static final Creator<LedText> CREATOR = new Creator<LedText>() {
        @Override
        public LedText createFromParcel(Parcel in) {
            return new LedText(in);
        }

        @Override
        public LedText[] newArray(int size) {
            return new LedText[size];
        }
    };

    public LedText() {}

    /**
     * Booleans travel as single bytes, 1 for true and 0 for false; adding or reordering a field
     * needs the same change in writeToParcel().
     */
    protected LedText(Parcel in) {
        mirrorX = in.readByte() != 0;
        mirrorY = in.readByte() != 0;
        direction = in.readInt();
        textColor = in.readInt();
        tileStyle = in.readInt();
        text = in.readString();
        blinking = in.readByte() != 0;
        intervalFrame = in.readInt();
        rainbowBackground = in.readByte() != 0;
        rainbowTextColor = in.readByte() != 0;
        sampleTextSize = in.readInt();
        byte tmpBlinkColors = in.readByte();
        // The presence byte separates a null list (0) from one that follows (1); the list is read
        // into a fresh ArrayList using Integer's class loader.
        if (tmpBlinkColors == 1) {
            blinkColors = new ArrayList<Integer>();
            in.readList(blinkColors, Integer.class.getClassLoader());
        } else {
            blinkColors = null;
        }
    }

    public int getSampleTextSize() {return sampleTextSize;}
    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mirrorX ? 1 : 0));
        dest.writeByte((byte) (mirrorY ? 1 : 0));
        dest.writeInt(direction);
        dest.writeInt(textColor);
        dest.writeInt(tileStyle);
        dest.writeString(text);
        dest.writeByte((byte) (blinking ? 1 : 0));
        dest.writeInt(intervalFrame);
        dest.writeByte((byte) (rainbowBackground ? 1 : 0));
        dest.writeByte((byte) (rainbowTextColor ? 1 : 0));
        dest.writeInt(sampleTextSize);
        if (blinkColors == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(blinkColors);
        }
    }

    public int getTileStyle() {return tileStyle;}
    public void setTileStyle(int tileStyle) {this.tileStyle = tileStyle;}
    public boolean isRainbowBackground() {return rainbowBackground;}
    public void setRainbowBackground(boolean rainbowBackground) {this.rainbowBackground = rainbowBackground;}
    public boolean isRainbowTextColor() {return rainbowTextColor;}
    public void setRainbowTextColor(boolean rainbowTextColor) {this.rainbowTextColor = rainbowTextColor;}

    /**
     * frames is not written to the parcel, so a value set here does not survive parceling.
     */
    void setFrameAt(int frame) {
        this.frames = frame;
    }
}

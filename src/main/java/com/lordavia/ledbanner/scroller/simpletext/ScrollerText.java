/*
 * One line of the multi-line scroller: the base text settings from BaseText plus a vertical
 * position and a per-frame step in pixels. It is Parcelable: booleans are written as single bytes,
 * and the optional blink colour list follows a 0 or 1 marker byte; offset and the frame count stay
 * runtime-only.
 */
package com.lordavia.ledbanner.scroller.simpletext;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavia.ledbanner.scroller.BaseText;

import java.util.ArrayList;

public class ScrollerText extends BaseText implements Parcelable {
    /**
     * 文字位置：2上，0中，4下（左右滚动时有效）
     */
    private int position = 0;
    /**
     * 每帧移动的像素（速度）
     */
    private int step = 5;
    /**
     * 已移动的距离，只在ScrollerView里用，不保存
     */
    float offset = 0;

    public static final Creator<ScrollerText> CREATOR = new Creator<ScrollerText>() {
        @Override
        public ScrollerText createFromParcel(Parcel in) {
            return new ScrollerText(in);
        }

        @Override
        public ScrollerText[] newArray(int size) {
            return new ScrollerText[size];
        }
    };

    public ScrollerText() {}

    /**
     * Fields are read in exactly the order writeToParcel writes them, so a new field must be added
     * at the same place in both.
     */
    protected ScrollerText(Parcel in) {
        mirrorX = in.readByte() != 0;
        mirrorY = in.readByte() != 0;
        direction = in.readInt();
        textColor = in.readInt();
        text = in.readString();
        blinking = in.readByte() != 0;
        intervalFrame = in.readInt();
        position = in.readInt();
        step = in.readInt();
        byte tmpBlinkColors = in.readByte();
        // The marker byte tells a null list apart from an empty one: 0 restores null, and 1 reads
        // the list that follows.
        if (tmpBlinkColors == 1) {
            blinkColors = new ArrayList<Integer>();
            in.readList(blinkColors, Integer.class.getClassLoader());
        } else {
            blinkColors = null;
        }
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mirrorX ? 1 : 0));
        dest.writeByte((byte) (mirrorY ? 1 : 0));
        dest.writeInt(direction);
        dest.writeInt(textColor);
        dest.writeString(text);
        dest.writeByte((byte) (blinking ? 1 : 0));
        dest.writeInt(intervalFrame);
        dest.writeInt(position);
        dest.writeInt(step);
        if (blinkColors == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(blinkColors);
        }
    }

    public int getPosition() {return position;}
    public void setPosition(int position) {this.position = position;}
    public int getStep() {return step;}
    public void setStep(int step) {this.step = step;}

    /**
     * Advances the per-line frame counter inherited from BaseText; ScrollerView calls it once per
     * drawn frame, after taking the colour.
     */
    void nextFrame() {
        frames++;
    }
}

/*
 * Parcelable style for the multi-line scroller: the base background colour and frame delay plus an
 * ordered list of ScrollerText lines, written and read in the same order so the style can be
 * parcelled and restored.
 */
package com.lordavia.ledbanner.scroller.simpletext;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavia.ledbanner.scroller.BaseStyle;

import java.util.ArrayList;
import java.util.List;

public class ScrollerStyle extends BaseStyle implements Parcelable {
    private ArrayList<ScrollerText> scrollerTexts = new ArrayList<>();

    public static final Creator<ScrollerStyle> CREATOR = new Creator<ScrollerStyle>() {
        @Override
        public ScrollerStyle createFromParcel(Parcel in) {
            return new ScrollerStyle(in);
        }

        @Override
        public ScrollerStyle[] newArray(int size) {
            return new ScrollerStyle[size];
        }
    };

    public ScrollerStyle() {
        // Replaces the base default of 100 ms with 30 ms.
        sleepMilliseconds = 30; // 文字按像素移动，帧要密一些
    }

    ScrollerStyle(Parcel in) {
        backgroundColor = in.readInt();
        sleepMilliseconds = in.readInt();
        // Reads must mirror writeToParcel field for field. The id field is not written, so a
        // parcelled copy keeps the default id.
        in.readTypedList(scrollerTexts, ScrollerText.CREATOR);
    }

    public List<ScrollerText> getScrollerTexts() {return scrollerTexts;}

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
        dest.writeInt(sleepMilliseconds);
        dest.writeTypedList(scrollerTexts);
    }
}

/*
 * Groups the NeonPaths shown together with a background colour and sleep time, and carries them as
 * a Parcelable. Each path in the list is written and restored through NeonPath's own parcel code.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavia.ledbanner.scroller.BaseStyle;

import java.util.ArrayList;
import java.util.List;

public class NeonStyle extends BaseStyle implements Parcelable {
    public NeonStyle() {

    }

    private List<NeonPath> neonPaths;

    private int mStroke = 20;


    /**
     * Reads in the same order writeToParcel writes: background colour, sleep time, a null flag,
     * then the list.
     */
    NeonStyle(Parcel in) {
        backgroundColor = in.readInt();
        sleepMilliseconds = in.readInt();
        byte tmpNeonPathsIsNull = in.readByte();
        if (tmpNeonPathsIsNull == 1) {
            neonPaths = new ArrayList<>();
            // NeonPath's class loader lets readList find its CREATOR for each element.
            in.readList(neonPaths, NeonPath.class.getClassLoader());
        } else {
            neonPaths = null;
        }
    }

    public List<NeonPath> getNeonPaths() {
        return neonPaths;
    }

    /**
     * Creates the list on first use, so it stays null until a path is added.
     */
    public void addNeonPath(NeonPath neonPath) {
        if (neonPaths == null) {
            neonPaths = new ArrayList<>();
        }
        neonPaths.add(neonPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
        dest.writeInt(sleepMilliseconds);
        if (neonPaths == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(neonPaths);
        }
    }

    public static final Creator<NeonStyle> CREATOR = new Creator<NeonStyle>() {
        @Override
        public NeonStyle createFromParcel(Parcel in) {
            return new NeonStyle(in);
        }

        @Override
        public NeonStyle[] newArray(int size) {
            return new NeonStyle[size];
        }
    };
}

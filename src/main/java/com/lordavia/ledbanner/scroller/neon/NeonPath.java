/*
 * Describes one neon stroke on the banner: a colour row index, blink settings, stroke width, fill
 * flag and a shape. The shape is either a free path set with setPath (shape style 1) or a
 * predefined stick shape built from the style number. getInnerShape creates and caches the shape
 * object, getPath chooses between the free path and that shape, and move advances the blink frame
 * counter. The object is passed around as a Parcelable, writing and reading its fields in one
 * fixed order.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordavia.ledbanner.scroller.BaseShape;
import com.lordavia.ledbanner.scroller.BaseText;
import com.lordavia.ledbanner.scroller.neon.shape.CrownStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.LoveStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.MikeyStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.MoonStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.StarRoundStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.StarStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.SwordStickShape;

import java.util.ArrayList;

public class NeonPath extends BaseText implements Parcelable {

    public Path getPath() {
        // Style 1 returns the stored free path, which may be null; every other style uses the
        // shape's path.
        if (shapeStyle == 1) {
            return mPath;
        } else {
            return getInnerShape().getPath();
        }
    }

    public void setPath(Path path) {
        mPath = path;
    }

    private Path mPath;

    private int shapeStyle = 1;

    /**
     * Defaults to colour row 0 with blinking on and five blink colours spread across the palette:
     * with 24 rows the step is 24 / 5 = 4, giving rows 0, 4, 8, 12 and 16.
     */
    public NeonPath() {
        textColor = 0;
        blinking = true;
        blinkColors = new ArrayList<>();
        int offset = NeonColors.getColors().length / 5;
        for (int i = 0; i < 5; ++i) {
            blinkColors.add(i * offset);
        }
    }

    /**
     * Reads must follow writeToParcel exactly. The free path is not in the parcel, so a restored
     * object has no path until setPath is called.
     */
    protected NeonPath(Parcel in) {
        textColor = in.readInt();
        setShapeStyle(in.readInt());
        blinking = in.readByte() != 0;
        isFillStyle = in.readByte() != 0;
        intervalFrame = in.readInt();
        byte tmpBlinkColorsIsNull = in.readByte();
        if (tmpBlinkColorsIsNull == 1) {
            blinkColors = new ArrayList<>();
            in.readList(blinkColors, Integer.class.getClassLoader());
        } else {
            blinkColors = null;
        }
        strokeWidth = in.readInt();
    }

    public int getShapeStyle() {
        return shapeStyle;
    }

    public void setShapeStyle(int shapeStyle) {
        this.shapeStyle = shapeStyle;
    }

    private boolean isFillStyle = false;

    public boolean isFillStyle() {
        return isFillStyle;
    }

    public void setFillStyle(boolean fillStyle) {
        isFillStyle = fillStyle;
    }

    /**
     * Predefined shapes default to filled.
     */
    public NeonPath(int shapeStyle) {
        this();
        setShapeStyle(shapeStyle);
        setFillStyle(true);
    }


    private int strokeWidth = 10;

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }


    /**
     * Counts frames up to intervalFrame and wraps to 0; with intervalFrame 3 the counter goes 1,
     * 2, then 3 resets it to 0. When intervalFrame is 0 or less the counter is held at 0.
     */
    public void move() {
        if (intervalFrame > 0) {
            ++frames;
        }
        if (frames >= intervalFrame) {
            frames = 0;
        }
    }


    /**
     * Copies display settings from another path; shape style, fill flag and free path stay as they
     * are.
     */
    public void copy(NeonPath old) {
        this.setStrokeWidth(old.getStrokeWidth());
        this.setBlinkColors(old.getBlinkColors());
        this.setBlinking(old.isBlinking());
        this.setDirection(old.getDirection());
        this.setIntervalFrame(old.getIntervalFrame());
        this.setMirror(old.isMirrorX(), old.isMirrorY());
        this.setTextColor(old.getTextColor());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private BaseShape mShape;

    /**
     * Starts at 0, which no case uses, so the first call always builds a shape; after that a new
     * shape is made only when the style changes.
     */
    private int lastShapeStyle = 0;

    public BaseShape getInnerShape() {
        if (lastShapeStyle != shapeStyle) {
            switch (shapeStyle) {
                case 2:
                    mShape = new StarStickShape();
                    break;
                case 3:
                    mShape = new MikeyStickShape();
                    break;
                case 4:
                    mShape = new MoonStickShape();
                    break;
                case 5:
                    mShape = new StarRoundStickShape();
                    break;
                case 6:
                    mShape = new SwordStickShape();
                    break;
                case 7:
                    mShape = new CrownStickShape();
                    break;
                case 8:
                    mShape = new LoveStickShape();
                    break;
                // Unknown styles, including 1, fall back to the star shape, so a style-1 path
                // still has a non-null inner shape.
                default:
                    mShape = new StarStickShape();
                    break;
            }
            lastShapeStyle = shapeStyle;
        }

        return mShape;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textColor);
        dest.writeInt(shapeStyle);
        dest.writeByte((byte) (blinking ? 1 : 0));
        dest.writeByte((byte) (isFillStyle ? 1 : 0));
        dest.writeInt(intervalFrame);
        if (blinkColors == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(blinkColors);
        }
        dest.writeInt(strokeWidth);
    }

    public static final Creator<NeonPath> CREATOR = new Creator<NeonPath>() {
        @Override
        public NeonPath createFromParcel(Parcel in) {
            return new NeonPath(in);
        }

        @Override
        public NeonPath[] newArray(int size) {
            return new NeonPath[size];
        }
    };

}

/*
 * Holds text display settings (content, color, scroll direction, mirroring) and works out a
 * blinking color on each call. Setters return this so calls can be chained. blinking() cycles
 * through blinkColors, or picks random vivid colors when there are none, and remembers the last
 * color between calls; reset rewinds the color index and the frame count.
 */
package com.lordavia.ledbanner.scroller;

import android.graphics.Color;

import java.util.List;
import java.util.Random;

public class BaseText {
    /**
     * 文字内容
     */
    protected String text;
    /**
     * 闪动间隔帧数
     */
    protected int intervalFrame = 5;
    /**
     * 闪动颜色遍历
     */
    protected int blinkingIndex = 0;
    /**
     * 是否闪动，默认为不闪动
     */
    protected boolean blinking = false;
    /**
     * 刷新了的帧数
     */
    protected int frames = 0;
    protected boolean randomColor = false;

    protected boolean mirrorX= false;
    protected boolean mirrorY= false;
    /**
     * 文字颜色
     */
    protected int textColor=Color.WHITE;
    /**
     * 文字滚动方向
     */
    protected int direction = 0;
    /**
     * 上一次闪动的颜色
     */
    private int lastBlinkingColor = 0;

    protected List<Integer> blinkColors;

    private Random mRandom;


    public int getDirection() {
        return direction;
    }

    public int getTextColor() {
        return textColor;
    }

    public BaseText setTextColor(int mTextColor) {
        this.textColor = mTextColor;
        return this;
    }

    public BaseText setDirection(int direction) {
        this.direction = direction;
        return this;
    }
    public boolean isMirrorY() {
        return mirrorY;
    }

    public boolean isMirrorX() {
        return mirrorX;
    }

    public BaseText setMirror(boolean x, boolean y) {
        this.mirrorX =x;
        this.mirrorY =y;
        return this;
    }

    public boolean isBlinking() {
        return blinking;
    }

    public BaseText setBlinking(boolean blinking) {
        this.blinking = blinking;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list change the blink sequence.
     */
    public BaseText setBlinkColors(List<Integer> blinkColors) {
        this.blinkColors = blinkColors;
        return this;
    }
    public List<Integer> getBlinkColors() {
        return blinkColors;
    }


    /**
     * 0 makes every blinking() call change color; a negative value stops color changes entirely.
     */
    public void setIntervalFrame(int interval) {
        this.intervalFrame = interval;
    }

    public int getIntervalFrame(){
        return intervalFrame;
    }



    /**
     * When not blinking, returns textColor. Otherwise the color changes only when frames is a
     * multiple of intervalFrame. With [A,B,C] and interval 5, frame 0 gives A, frames 1-4 keep A,
     * frame 5 gives B, frame 10 gives C and frame 15 gives A again. Each qualifying call advances
     * the index, so two calls on the same qualifying frame skip a color. A negative interval
     * returns the initial 0 forever.
     */
    public int blinking(){
        if(!isBlinking()) return textColor;
        boolean onPaintBlinking = false;
        //动态换色
        if(intervalFrame==0 ||
                (intervalFrame > 0 && frames % intervalFrame == 0)){
            onPaintBlinking = true;
        }
        if(onPaintBlinking) {
            if(blinkColors!=null && blinkColors.size()>0) {
                //取循环闪动颜色
                if (blinkingIndex >= blinkColors.size()) //下标越界处理
                    blinkingIndex = 0;
                lastBlinkingColor = blinkColors.get(blinkingIndex);//取当前下标的颜色
                blinkingIndex++;//指向下一个颜色
            }else{
                if(mRandom == null) mRandom = new Random();
                // Random hue from 0 to 360, with saturation and value both fixed at 0.8, so random
                // colors stay equally vivid.
                float h = mRandom.nextFloat() * 360;
                float s = 0.8f;
                float l = 0.8f;
                lastBlinkingColor = Color.HSVToColor(new float[]{h,s,l});
            }
        }
        return lastBlinkingColor;

    }

    /**
     * lastBlinkingColor is kept, so a call on a non-changing frame after reset still returns the
     * old color.
     */
    public void reset() {
        blinkingIndex = 0;
        frames = 0;
    }

    public String getText() {
        return this.text;
    }

    public BaseText setText(String text) {
        this.text = text;
        return this;
    }
}

/*
 * Style fields shared by the scrolling views: an id, a background colour that defaults to black,
 * and a frame delay in milliseconds that defaults to 100 and that subclasses may change in their
 * constructors.
 */
package com.lordavia.ledbanner.scroller;

import android.graphics.Color;

public class BaseStyle {
    protected int id;
    /**
     * 背景颜色
     */
    protected int backgroundColor = Color.BLACK;
    /**
     * 每帧间隔（毫秒），LED速度为 50~200
     */
    protected int sleepMilliseconds = 100;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getBackgroundColor() {return backgroundColor;}
    public void setBackgroundColor(int backgroundColor) {this.backgroundColor = backgroundColor;}
    public int getSleepMilliseconds() {return sleepMilliseconds;}
    public void setSleepMilliseconds(int sleepMilliseconds) {this.sleepMilliseconds = sleepMilliseconds;}
}

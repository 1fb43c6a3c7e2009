/*
 * Base for vector shapes drawn inside a fixed width by height coordinate box; subclasses build
 * their outline in mPath and cache it on the first getPath call.
 */
package com.lordavia.ledbanner.scroller;

import android.graphics.Path;

/**
 * 形状：在 width x height 的坐标内绘制的路径，子类在 getPath() 中构建 mPath
 */
public abstract class BaseShape {
    protected Path mPath;
    private int width;
    private int height;

    public BaseShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract Path getPath();

    public int getWidth() {return width;}
    public int getHeight() {return height;}
}

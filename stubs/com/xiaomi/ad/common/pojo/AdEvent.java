/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * an event of a shown ad. The types the callers know: 0 shown, 1 clicked, 2 closed.
 * The stand-in shows no ad, so it never sends one.
 */
package com.xiaomi.ad.common.pojo;

public class AdEvent {
    public final int mType;

    public AdEvent(int type) {
        mType = type;
    }

    public String name() {
        switch (mType) {
            case 0:
                return "SHOW";
            case 1:
                return "CLICK";
            case 2:
                return "CLOSE";
            default:
                return "TYPE_" + mType;
        }
    }
}

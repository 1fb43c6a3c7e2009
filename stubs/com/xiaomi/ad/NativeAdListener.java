/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * listener of a native ad request.
 */
package com.xiaomi.ad;

import com.xiaomi.ad.common.pojo.AdError;

import java.util.List;

public interface NativeAdListener {
    void onNativeInfoFail(AdError adError);

    void onNativeInfoSuccess(List<NativeAdInfoIndex> list);
}

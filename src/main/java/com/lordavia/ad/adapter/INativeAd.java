/*
 * Holds the callback native ads use to report a loaded ad count or a failure reason.
 */
package com.lordavia.ad.adapter;

public interface INativeAd {
    /**
     * 广告加载完成
     */
    interface OnNativeAdViewLoaded {
        /**
         * 加载完成后，回调，以便进行判断是否要显示广告位，还是其他占位的布局
         */
        void onLoaded(int adCount);

        void onFailed(String reason);
    }

}

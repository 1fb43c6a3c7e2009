package com.lordavia.ad.adapter;

/**
 * 集成在BaseAdapter中的原生广告，首先直接继承BaseAdapter即可
 * getCount乘以系数
 * 然后在getView中判断，显示广告或其他item的layout
 * 接着在setNativeAdListener中，监听到广告加载成功，就刷新notifyDataSetChanged即可
 */
public interface INativeAdListAdapter extends INativeAd {}

package com.lordavia.ledbanner.helper;

/**
 * Market购买监听者
 */

public interface MarketPaymentListener {
}

/*
 * Keeps one lazily created PaymentHelper, reachable only through getInstance because the
 * constructor is private, and stores the listener passed to setPaymentListener.
 */
package com.lordavia.ledbanner.helper;

import android.app.Activity;

public class PaymentHelper {
    private static PaymentHelper _instance;

    public static PaymentHelper getInstance() {
        if(_instance==null){
            _instance = new PaymentHelper();
        }
        return _instance;
    }

    private PaymentHelper() {
    }

    public void login(Activity context) {

    }

    private MarketPaymentListener paymentListener;
    public void setPaymentListener(MarketPaymentListener listener){
        paymentListener =listener;
    }
}

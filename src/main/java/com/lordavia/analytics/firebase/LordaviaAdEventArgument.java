package com.lordavia.analytics.firebase;

/**
 * Event argument
 */
public class LordaviaAdEventArgument {
}

/*
 * Declares AppConfig as an empty public class with no members.
 */
package com.lordavia.ledbanner.constant;

public class AppConfig {
}

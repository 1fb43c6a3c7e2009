/*
 * Declares RequestArgs as an empty public class with no members.
 */
package com.lordavia.ledbanner.constant;

public class RequestArgs {
}

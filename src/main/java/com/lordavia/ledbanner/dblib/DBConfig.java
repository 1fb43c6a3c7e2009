/*
 * Declares DBConfig with two empty inner classes; LedColumns extends BaseColumns.
 */
package com.lordavia.ledbanner.dblib;

public class DBConfig {
    public class LedColumns extends BaseColumns{
    }

    public class BaseColumns {
    }
}

/*
 * Shared static action strings and a mutable status integer that any class can read or overwrite.
 */
package com.valberia.utils;

public class Constants {
    public static String createAction = "create";
    public static String deleteAction = "delete";
    public static int status;
}

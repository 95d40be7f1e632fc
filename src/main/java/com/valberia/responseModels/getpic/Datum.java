/*
 * An empty class. GetPicResponse uses its own nested Datum instead.
 */
package com.valberia.responseModels.getpic;

public class Datum {
}

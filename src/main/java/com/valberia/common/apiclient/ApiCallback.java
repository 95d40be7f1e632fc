/*
 * Generic interface with no methods, parameterized by a result type T.
 */
package com.valberia.common.apiclient;

public interface ApiCallback<T> {
}

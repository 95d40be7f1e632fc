/*
 * Empty generic class over T; it declares no fields or methods.
 */
package com.valberia.base;

public class BaseResponse<T> {
}

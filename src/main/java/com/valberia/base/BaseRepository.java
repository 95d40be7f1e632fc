/*
 * Empty class implementing ApiCallback; it declares no members of its own.
 */
package com.valberia.base;

import com.valberia.common.apiclient.ApiCallback;

public class BaseRepository implements ApiCallback {
}

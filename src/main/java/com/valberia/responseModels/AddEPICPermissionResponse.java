/*
 * Empty response type: Gson can parse any JSON object into it, keeping no values.
 */
package com.valberia.responseModels;

public class AddEPICPermissionResponse {
}

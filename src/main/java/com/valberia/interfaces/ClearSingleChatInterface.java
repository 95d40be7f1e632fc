/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.valberia.interfaces;

public interface ClearSingleChatInterface {
}

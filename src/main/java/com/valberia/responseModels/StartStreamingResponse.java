/*
 * Declares no fields; its empty inner Data class holds nothing either.
 */
package com.valberia.responseModels;

public class StartStreamingResponse {

    public class Data {
    }
}

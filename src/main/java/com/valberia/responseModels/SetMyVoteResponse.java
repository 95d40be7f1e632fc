/*
 * Declares no fields, so a parsed reply keeps no values here.
 */
package com.valberia.responseModels;

public class SetMyVoteResponse {

}

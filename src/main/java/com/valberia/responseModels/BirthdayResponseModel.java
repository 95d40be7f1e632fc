/*
 * Adds nothing to CommonResponse, so only status_code, status_text and message are read.
 */
package com.valberia.responseModels;

public class BirthdayResponseModel extends CommonResponse {

}

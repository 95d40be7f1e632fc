package com.valberia.responseModels;

/**
 * Request body of getupcomingbirthday and filterupcomingbirthDay. No caller builds one yet, so it
 * carries no fields and serializes as {}.
 */
public class BirthdayRequestModel {
}

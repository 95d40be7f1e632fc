package com.valberia.models;

/**
 * category: POJO class
 */

public class CreatePosterProfileRequest {

}

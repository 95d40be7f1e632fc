/*
 * Adds nothing to CommonResponse, so only status_code, status_text and message are read.
 */
package com.valberia.dao;

import com.valberia.responseModels.CommonResponse;

public class CategoryListDao extends CommonResponse {

}

/*
 * Carries only an API token, and @Keep protects it from shrinking.
 */
package com.valberia.dao;

import androidx.annotation.Keep;

@Keep
public class TokenCommonDao {

    public String api_token;
}

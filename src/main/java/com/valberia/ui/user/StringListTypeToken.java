/*
 * Subclassing TypeToken keeps ArrayList<String> at runtime, letting Gson deserialize string lists.
 */
package com.valberia.ui.user;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
}

/*
 * Mutable holder for a single public template name field.
 */
package com.valberia.models;

public class TempleateRequestModel {

    public String templateName;
}

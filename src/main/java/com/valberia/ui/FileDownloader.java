/*
 * Declares a public class whose body is empty.
 */
package com.valberia.ui;

public class FileDownloader {

}

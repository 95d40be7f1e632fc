/*
 * Package-private final class that declares no fields or methods.
 */
package com.valberia.ui.user.ufragment;

final class EventLogger {



}

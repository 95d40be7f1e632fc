/*
 * Interface with no members, usable only as a type marker.
 */
package com.valberia.ui.user.creative.widget;

public interface Roundable {
}

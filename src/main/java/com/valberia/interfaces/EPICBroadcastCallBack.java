package com.valberia.interfaces;

/**
 * Empty interface; a class that implements it gains no methods or obligations.
 */
public interface EPICBroadcastCallBack {
}

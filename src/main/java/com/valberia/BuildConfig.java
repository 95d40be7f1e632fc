package com.valberia;

public final class BuildConfig {
}

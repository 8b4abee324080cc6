package com.norlavik.cumavekandil;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

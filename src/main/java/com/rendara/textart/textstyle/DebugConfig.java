package com.rendara.textart.textstyle;

public final class DebugConfig {

    /**
     * A boxed Boolean, so each use in a condition unboxes it.
     */
    public final static Boolean DEBUG = false;
}

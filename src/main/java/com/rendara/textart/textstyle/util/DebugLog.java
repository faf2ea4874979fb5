/*
 * Writes Android debug and error log lines tagged with the caller's simple class name and prefixed
 * with that class and method name.
 */
package com.rendara.textart.textstyle.util;

import android.util.Log;

public class DebugLog {

    public static void logDebug(String msg) {
        // Frame 3 is read as the caller, so calling through another helper makes the tag name that
        // helper. A nested class keeps its "$" part, as in "Outer$Inner".
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = stackTraceElement.getClassName();
        String simpleName = className.substring(className.lastIndexOf(".")+1);

        Log.d(simpleName, String.format("[%s][%s] %s", simpleName, stackTraceElement.getMethodName(), msg));
    }

    public static void logError(String msg) {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = stackTraceElement.getClassName();
        String simpleName = className.substring(className.lastIndexOf(".")+1);

        Log.e(simpleName, String.format("[%s][%s] %s", simpleName, stackTraceElement.getMethodName(), msg));
    }
}

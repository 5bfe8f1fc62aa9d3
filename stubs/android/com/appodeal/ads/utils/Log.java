// Plain stand-in for the Appodeal ad SDK's log settings: only the log level constant the app
// passes to Appodeal.setLogLevel, which the stand-in ignores.
package com.appodeal.ads.utils;

public class Log {

    public enum LogLevel {
        verbose
    }
}

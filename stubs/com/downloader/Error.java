// Stand-in for PRDownloader's Error: says what went wrong with a download (a bad HTTP status or
// the exception that stopped it). Note it shadows java.lang.Error inside this package.
package com.downloader;

public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }
}

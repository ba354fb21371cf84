package com.facebook.share;

/** Stand-in for the Facebook SDK's Sharer: holds the type a share dialog reports on success. */
public interface Sharer {

    final class Result {
        private Result() {
        }
    }
}

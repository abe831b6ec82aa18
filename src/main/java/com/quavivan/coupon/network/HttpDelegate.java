package com.quavivan.coupon.network;

/**
 * Receives one answer of HttpClient on the main thread.
 */
public class HttpDelegate<T> {

    public void onRequestSuccess(T response) {
    }

    /**
     * A failed connection, an unreadable body or an error code in the envelope.
     */
    public void onRequestError(String message) {
    }
}

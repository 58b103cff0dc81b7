package com.bumptech.glide;

/**
 * Stand-in for Glide's RequestManager: starts a request for an image address.
 */
public class RequestManager {
    public RequestBuilder load(String address) {
        return new RequestBuilder(address);
    }
}

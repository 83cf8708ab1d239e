package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stand-in for the entry point of the Fast Android Networking library: starts a GET or POST
 * request builder. The requests run on OkHttp.
 */
public class AndroidNetworking {

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }
}

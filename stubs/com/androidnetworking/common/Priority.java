package com.androidnetworking.common;

/**
 * Stand-in for the networking library's request priority. OkHttp runs calls in the order they
 * come, so the priority changes nothing here.
 */
public enum Priority {
    HIGH
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanviza.sdk;

public final class SdkResources {
}

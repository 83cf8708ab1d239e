/*
 * Declares an empty package-private class with no members.
 */
package com.lanviza.event;

final class UploaderStub {

}

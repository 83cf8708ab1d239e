package com.drarovel.all_in_one.common;

/**
 * Answer to marking a store as favourite. It holds only the result and the message.
 */
public class Favstore extends Response {
}

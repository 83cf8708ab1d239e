/*
 * Holds a segment id and an id for a provider profile request.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class ProviderProfileRequestBody {

    String segment_id;
    String id;

    public ProviderProfileRequestBody(String segment_id, String id) {
        this.segment_id = segment_id;
        this.id = id;
    }
}

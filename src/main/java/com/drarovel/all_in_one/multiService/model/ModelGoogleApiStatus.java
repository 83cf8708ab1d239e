package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * Only the status of a maps web API answer, read before the answer itself.
 */
@Data
public class ModelGoogleApiStatus {

    private String status;
}

package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;

/**
 * Reasons the user may give for cancelling a handyman order, and what cancelling costs; the same
 * answer as for the other segments.
 */
public class ModelCanelReasons extends ModelCancelReasion {
}

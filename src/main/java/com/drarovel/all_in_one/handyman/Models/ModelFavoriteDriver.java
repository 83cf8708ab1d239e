package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to adding or removing a favourite provider. It holds only the result and the message.
 */
public class ModelFavoriteDriver extends Response {
}

package com.rendara.textart.textstyle.repository;

/**
 * LOADING and ERROR may still carry cached data in Resource.data.
 */
public enum  Status {
    SUCCESS,
    ERROR,
    LOADING
}

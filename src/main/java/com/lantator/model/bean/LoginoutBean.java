package com.lantator.model.bean;

/**
 * Reply to the logout call. No field of it is read; it only types the Observable.
 */
public class LoginoutBean {
}

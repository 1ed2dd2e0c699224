package com.lantator.base;

/**
 * Base class of the models.
 */
public class BaseModel {
}

package com.lantator.base;

/**
 * Marker of every model interface.
 */
public interface IBaseModel {
}

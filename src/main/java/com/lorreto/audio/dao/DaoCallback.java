/*
 * Result hooks for async batch operations; each call ends in exactly one.
 */
package com.lorreto.audio.dao;

public interface DaoCallback {
    void onSuccess();

    void onError();
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.lorreto.audio.utils;

public class EmptyHolder {
}

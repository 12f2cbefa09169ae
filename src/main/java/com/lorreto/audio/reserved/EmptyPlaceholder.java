/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.lorreto.audio.reserved;

public class EmptyPlaceholder {
}

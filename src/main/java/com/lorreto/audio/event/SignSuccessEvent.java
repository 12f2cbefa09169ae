/*
 * An empty signal; there is nothing to read from it.
 */
package com.lorreto.audio.event;

public class SignSuccessEvent {
}

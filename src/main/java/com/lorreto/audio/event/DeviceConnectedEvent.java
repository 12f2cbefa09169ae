/*
 * Has no fields; receiving an instance is itself the signal.
 */
package com.lorreto.audio.event;

public class DeviceConnectedEvent {
}

/*
 * Declares an empty public class with no members or behavior.
 */
package com.lorreto.audio.ble;

public class BleReserved {
}

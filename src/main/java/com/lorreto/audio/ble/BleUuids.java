/*
 * Holds fixed UUID values for Bluetooth services and one characteristic. UUID.fromString parses
 * hex digits in either case, so these uppercase strings equal the lowercase forms written in the
 * comments.
 */
package com.lorreto.audio.ble;

import java.util.UUID;

public class BleUuids {
	// 服务 UUID 为：0000fff0-0000-1000-8000-00805f9b34fb
	public static UUID SERVICE_UUID_FFF0 = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
	// 读写特征 UUID 为：0000fff8-0000-1000-8000-00805f9b34fb
	public static UUID CHAR_UUID_FFF8 = UUID.fromString("0000FFF8-0000-1000-8000-00805F9B34FB");

	public static UUID SERVICE_UUID_AE02 = UUID.fromString("0000AE02-0000-1000-8000-00805F9B34FB");
	// 链路丢失服务 UUID
	public static UUID SERVICE_UUID_1803 = UUID.fromString("00001803-0000-1000-8000-00805F9B34FB");

	// 串口（SPP）服务 UUID
	public static UUID SERVICE_UUID_1101 = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}

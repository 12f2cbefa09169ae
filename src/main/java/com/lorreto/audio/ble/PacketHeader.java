package com.lorreto.audio.ble;

public class PacketHeader {
	/**
	 * 写入固定头部：BB 02 10
	 */
	public static void writeHeader(byte[] out) {
		out[0] = (byte) 0xBB;
		out[1] = (byte) 0x02;
		out[2] = (byte) 0x10;
	}

	/**
	 * 为包写入约定头部，并设置序号
	 * 格式：BB XX 10 - BB=包标识，XX=包序号(01-04)
	 *
	 * @param out   输出数组
	 * @param index 包序号
	 */
	public static void writeHeaderWithIndex(byte[] out, int index) {
		out[0] = (byte) 0xBB;  // 包标识
		// Only the low 8 bits of index are kept. The header is 3 bytes, so packet payload starts
		// at offset 3.
		out[1] = (byte) index; // 包序号（01,02,03,04）
		out[2] = (byte) 0x10;
	}
}

package com.lorreto.audio.ble;

import java.text.DecimalFormat;

public class ByteUtils {

	/**
	 * 字节数组转换为以空格分隔的十六进制字符串，空数组返回 null
	 */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder("");
		// A null or empty input returns null rather than an empty string.
		if (b == null || b.length <= 0) {
			return null;
		}
		for (int i = 0; i < b.length; i++) {
			// Masking removes sign extension, so byte -1 becomes "ff". The output keeps a trailing
			// space: {0x0A, 0xFF} gives "0a ff ".
			int v = b[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				sb.append(0);
			}
			sb.append(hv);
			sb.append(' ');
		}
		return sb.toString();
	}


	/**
	 * 按 DecimalFormat 格式格式化浮点数
	 *
	 * @param value   数值
	 * @param pattern DecimalFormat 格式
	 * @return 格式化后的字符串
	 */
	public static String formatFloat(float value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}

	/**
	 * 将int转换为2字节的小端格式byte数组
	 *
	 * @param value int值
	 * @return 2字节的小端格式byte数组
	 */
	public static byte[] intToBytes(int value) {
		// Little-endian, and bits above 16 are dropped. For example, 0x12345 gives {0x45, 0x23}.
		byte[] result = new byte[2];
		result[0] = (byte) (value & 0xFF);
		result[1] = (byte) ((value >> 8) & 0xFF);
		return result;
	}

	/**
	 * 将两个字节按大端格式转换为int（高字节带符号）
	 *
	 * @param byte1 高字节
	 * @param byte2 低字节
	 * @return 转换后的int值
	 */
	public static int bytesToInt(byte byte1, byte byte2) {
		// The high byte is sign-extended and the low byte is not. So (0xFF, 0x01) gives -255,
		// while (0x01, 0xFF) gives 511.
		return byte1 << 8 | byte2 & 0xFF;
	}
}

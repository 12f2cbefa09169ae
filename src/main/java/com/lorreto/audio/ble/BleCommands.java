/*
 * Builds fixed 64-byte command frames and splits them into smaller pieces for sending. Each
 * builder starts from a zero-filled array, writes a command byte at index 0 and field bytes at
 * fixed offsets, then stores CrcUtils.crc8Frame over bytes 0–62 in byte 63, so content must be
 * written before the checksum. A finished frame is cut either into four 19-byte packets with a
 * 3-byte header from PacketHeader, or into raw chunks of 20, 20, 20 and 4 bytes.
 */
package com.lorreto.audio.ble;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.utils.LogUtils;

import java.util.LinkedList;
import java.util.Queue;

public class BleCommands {
	public static final byte HEADER_ID = (byte) 0x02; // 包头标记

	/**
	 * Index 63 is reserved for the checksum, so frame content may only use indices 0–62.
	 */
	public static final int FRAME_LENGTH = 64; // 完整帧长度
	/**
	 * Three header bytes plus 16 data bytes; four such packets carry exactly 64 bytes.
	 */
	public static final int PACKET_LENGTH = 19; // 每个数据包长度

	// 指令码定义
	public static final byte CMD_90 = (byte) 0x90;
	public static final byte CMD_91 = (byte) 0x91;
	public static final byte CMD_92 = (byte) 0x92;
	public static final byte CMD_93 = (byte) 0x93;
	public static final byte CMD_94 = (byte) 0x94;
	public static final byte CMD_95 = (byte) 0x95;
	public static final byte CMD_96 = (byte) 0x96;
	public static final byte CMD_97 = (byte) 0x97;
	public static final byte CMD_98 = (byte) 0x98;
	public static final byte CMD_99 = (byte) 0x99;
	public static final byte CMD_9A = (byte) 0x9A;
	public static final byte CMD_9B = (byte) 0x9B;
	public static final byte CMD_9C = (byte) 0x9C;
	public static final byte CMD_9D = (byte) 0x9D;
	public static final byte CMD_9E = (byte) 0x9E;
	public static final byte CMD_9F = (byte) 0x9F;

	// 模式码定义
	public static final byte CODE_FF = (byte) 0xFF;
	public static final byte CODE_00 = (byte) 0x00;
	public static final byte CODE_02 = (byte) 0x02;
	/**
	 * Several mode codes share a byte: CODE_FF_ALT equals CODE_FF, CODE_00_ALT equals CODE_00, and
	 * CODE_02_Y and CODE_02_Z equal CODE_02, so comparing a received byte cannot tell these apart.
	 */
	public static final byte CODE_FF_ALT = (byte) 0xFF;
	public static final byte CODE_00_ALT = (byte) 0x00;

	public static final byte CODE_F1 = (byte) 0xF1;
	public static final byte CODE_02_Y = (byte) 0x02;

	public static final byte CODE_02_Z = (byte) 0x02;

	/**
	 * 构建单个参数设置帧（0x94指令）
	 *
	 * @param model 参数（编号和数值）
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildParamFrame(ParamsModelBean model) {
		// Java zero-fills new arrays, so every byte not written below is sent as 0x00 and is still
		// covered by the checksum.
		byte[] frame = new byte[FRAME_LENGTH];

		// 命令码（第0字节）
		frame[0] = CMD_94;

		frame[4] = (byte) 0x01;

		// 参数编号（第5字节）
		frame[5] = (byte) model.getParamNo();

		// The parameter number at 5 and value at 8 are cast to byte, keeping only the low 8 bits:
		// a value of 300 (0x12C) goes out as 0x2C, and negative values wrap as two's complement.
		frame[7] = 0x01;
		// 参数值（第8字节）
		frame[8] = (byte) model.getParamValue();

		// 计算CRC校验码（第63字节）
		frame[63] = CrcUtils.crc8Frame(frame, 63);

		// Logged after the checksum is written, so the hex dump shows the exact frame returned.
		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));
		return frame;
	}

	/**
	 * 构建0x90指令帧
	 *
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildQueryFrame() {
		byte[] frame = new byte[FRAME_LENGTH];

		frame[0] = CMD_90;
		frame[4] = 0x01;
		// Must stay the last write: crc8Frame reads bytes 0–62, so a byte changed after this call
		// would not match the checksum.
		frame[63] = CrcUtils.crc8Frame(frame, 63);

		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));

		return frame;

	}

	/**
	 * 构建状态帧（0x90指令，内容与 buildQueryFrame 相同）
	 *
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildStatusFrame() {
		byte[] frame = new byte[FRAME_LENGTH];
		frame[0] = CMD_90;
		frame[4] = 0x01;
		frame[63] = CrcUtils.crc8Frame(frame, 63);

		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));

		return frame;
	}

	/**
	 * 构建0x92指令帧
	 *
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildPingFrame() {
		byte[] frame = new byte[FRAME_LENGTH];
		// Only the command byte and checksum are set; byte 4 stays 0x00, unlike the 0x90 frames
		// where it is 0x01.
		frame[0] = CMD_92;
		frame[63] = CrcUtils.crc8Frame(frame, 63);

		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));

		return frame;
	}


	/**
	 * 构建初始化帧（0x94指令）
	 *
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildInitFrame() {
		byte[] frame = new byte[FRAME_LENGTH];
		// Writes the same bytes as buildParamFrame would for a model with parameter number 4 and
		// value 0.
		frame[0] = CMD_94;
		frame[4] = 0x01;
		frame[5] = 0x04;
		frame[7] = 0x01;

		frame[63] = CrcUtils.crc8Frame(frame, 63);

		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));

		return frame;
	}

	/**
	 * 构建均衡器参数帧（0x94指令）
	 *
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildEqFrame() {
		byte[] frame = new byte[FRAME_LENGTH];

		frame[0] = CMD_94;
		// Byte 4 is 0x0A here where single-parameter frames use 0x01; the first entries follow a
		// 5-byte stride from index 5 (number at +0, 0x01 at +2, value at +3), e.g. 0x19 with 0x06,
		// then 0x1A at 10 with 0x08 at 13.
		frame[4] = 0x0A;

		frame[5] = 0x19;

		frame[7] = 0x01;
		frame[8] = 0x06;

		frame[10] = 0x1A;

		frame[12] = 0x01;
		frame[13] = 0x08;

		frame[15] = 0x1B;

		frame[17] = 0x01;
		frame[18] = 0x0C;

		frame[20] = 0x1C;

		frame[22] = 0x01;
		frame[23] = 0x0D;

		frame[25] = 0x1D;

		frame[27] = 0x0D;
		frame[29] = 0x1D;

		frame[31] = 0x01;
		frame[32] = 0x0E;

		frame[34] = 0x1E;

		frame[36] = 0x01;
		frame[37] = 0x0F;

		frame[39] = 0x1F;
		frame[40] = 0x20;

		frame[42] = 0x01;
		frame[43] = 0x0B;

		frame[45] = 0x21;

		frame[47] = 0x01;
		frame[48] = 0x0A;

		frame[50] = 0x22;

		frame[52] = 0x01;
		frame[53] = 0x05;

		frame[63] = CrcUtils.crc8Frame(frame, 63);

		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));

		return frame;
	}


	/**
	 * 构建系统配置帧（0x94指令）
	 *
	 * @return 64字节完整指令帧
	 */
	public static byte[] buildConfigFrame() {
		byte[] frame = new byte[FRAME_LENGTH];

		frame[0] = CMD_94;
		frame[4] = 0x0A;

		frame[5] = 0x1C;

		frame[7] = 0x01;
		frame[8] = 0x01;

		frame[10] = 0x14;

		frame[12] = 0x01;
		frame[13] = 0x0D;

		frame[15] = 0x16;

		frame[17] = 0x01;
		frame[18] = 0x64;

		frame[20] = 0x17;

		frame[22] = 0x01;
		frame[23] = 0x4B;

		frame[25] = 0x0F;

		// The entries at 25 and 30 set only the number and the 0x01 byte, so their value bytes at
		// 28 and 33 go out as 0x00.
		frame[27] = 0x01;


		frame[30] = 0x10;

		frame[32] = 0x01;


		frame[35] = 0x11;

		frame[37] = 0x01;
		frame[38] = 0x0C;

		frame[63] = CrcUtils.crc8Frame(frame, 63);

		LogUtils.logDebug("发送的数据内容:" + ByteUtils.toHexString(frame));

		return frame;
	}

	/**
	 * 将64字节数据分割为4个19字节的包
	 * 每个数据包前添加3字节头部，每个数据包实际含数据16字节
	 *
	 * @param data 64字节完整指令帧
	 * @return 4个19字节的包列表，每个包包含3字节头部和16字节数据
	 */
	public static Queue<byte[]> splitInto4Packets(byte[] data) {
		// Packet n carries frame bytes 16(n-1) to 16n-1 after a header whose second byte is n,
		// e.g. packet 3 holds bytes 32–47 at positions 3–18; a shorter input makes arraycopy throw
		// IndexOutOfBoundsException and bytes past 63 are dropped.
		Queue<byte[]> packets = new LinkedList<>();

		// 第一个包：包含3字节头部和前16字节数据
		byte[] packet1 = new byte[PACKET_LENGTH];
		PacketHeader.writeHeaderWithIndex(packet1, 1);
		System.arraycopy(data, 0, packet1, 3, 16);
		LogUtils.logError("========数据包1： " + ByteUtils.toHexString(packet1));
		packets.add(packet1);

		// 第二个包：包含3字节头部和接下来16字节数据
		byte[] packet2 = new byte[PACKET_LENGTH];
		PacketHeader.writeHeaderWithIndex(packet2, 2);
		System.arraycopy(data, 16, packet2, 3, 16);
		LogUtils.logError("========数据包2： " + ByteUtils.toHexString(packet2));

		packets.add(packet2);

		// 第三个包：包含3字节头部和接下来16字节数据
		byte[] packet3 = new byte[PACKET_LENGTH];
		PacketHeader.writeHeaderWithIndex(packet3, 3);
		System.arraycopy(data, 32, packet3, 3, 16);
		LogUtils.logError("========数据包3： " + ByteUtils.toHexString(packet3));

		packets.add(packet3);

		// 第四个包：包含3字节头部和最后16字节数据
		byte[] packet4 = new byte[PACKET_LENGTH];
		PacketHeader.writeHeaderWithIndex(packet4, 4);
		System.arraycopy(data, 48, packet4, 3, 16);
		LogUtils.logError("========数据包4： " + ByteUtils.toHexString(packet4));

		packets.add(packet4);

		return packets;
	}


	/**
	 * 将64字节数据分割为3个20字节的包和1个4字节的包（不加头部）
	 */
	public static Queue<byte[]> splitInto4Chunks(byte[] data) {
		// The chunks cover bytes 0–19, 20–39, 40–59 and 60–63, so the checksum at 63 travels in
		// the short last chunk; the FIFO queue hands chunks out in that order.
		Queue<byte[]> packets = new LinkedList<>();

		// 创建第一个包（20字节）
		byte[] packet1 = new byte[20];
		System.arraycopy(data, 0, packet1, 0, 20);
		LogUtils.logError("========数据包1：长度为 20 ====内容:" + ByteUtils.toHexString(packet1));

		packets.add(packet1);

		// 创建第二个包（20字节）
		byte[] packet2 = new byte[20];
		System.arraycopy(data, 20, packet2, 0, 20);
		LogUtils.logError("========数据包2：长度为 20 ====内容:" + ByteUtils.toHexString(packet2));

		packets.add(packet2);

		// 创建第三个包（20字节）
		byte[] packet3 = new byte[20];
		System.arraycopy(data, 40, packet3, 0, 20);
		LogUtils.logError("========数据包3：长度为 20 ====内容:" + ByteUtils.toHexString(packet3));

		packets.add(packet3);

		// 创建第四个包（4字节）
		byte[] packet4 = new byte[4];
		System.arraycopy(data, 60, packet4, 0, 4);
		LogUtils.logError("========数据包4：长度为 4 ====内容:" + ByteUtils.toHexString(packet4));
		packets.add(packet4);

		return packets;
	}


}

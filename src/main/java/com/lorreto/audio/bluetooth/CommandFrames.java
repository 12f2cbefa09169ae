/*
 * Builds the fixed 64-byte command frames used by the bluetooth layer, each with a header byte at
 * index 0 and, at index 63, a checksum of bytes 0..62. Parameter frames store a little-endian
 * address at indexes 1..2 and a command byte at 4. From index 5 they hold 3-byte entries packed by
 * ByteCommandBuilder (shifted or unshifted), with a flag byte at 62. Other builders carry single
 * bytes, copy device data, or fill fixed ranges with Math.random() values. The class holds no
 * state, so every builder returns a new array and calls can come in any order.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.utils.LogUtils;

import java.util.List;

public class CommandFrames {

    // --- 协议固定标识 ---
    public static final byte CMD_BB = (byte) 0xBB;
    public static final byte CMD_AA = (byte) 0xAA;

    public static final byte FRAME_TYPE_3 = 0x03;

    // --- 协议状态/协议头 ---
    public static final byte CMD_SINGLE_BYTE = (byte) 0x90; // 单字节命令
    public static final byte VALUE_ZERO = 0x00;
    public static final byte VALUE_ONE = 0x01;
    public static final byte VALUE_TWO = 0x02;
    public static final byte CMD_91 = (byte) 0x91;
    public static final byte CMD_HEARTBEAT = (byte) 0x92;
    public static final byte CMD_93 = (byte) 0x93;
    public static final byte CMD_PARAM_LIST_94 = (byte) 0x94;      // 参数列表帧
    public static final byte CMD_95 = (byte) 0x95;
    public static final byte CMD_PARAM_LIST_96 = (byte) 0x96;      // 参数列表帧
    public static final byte CMD_97 = (byte) 0x97;
    public static final byte CMD_PARAM_98 = (byte) 0x98;          // 参数/值帧
    public static final byte CMD_99 = (byte) 0x99;
    public static final byte CMD_9A = (byte) 0x9A;
    public static final byte CMD_9E = (byte) 0x9E;
    public static final byte CMD_DEVICE_DATA = (byte) 0x9F;       // 从设备返回的数据
    public static final byte CMD_STATUS = (byte) 0xB4;
    public static final byte CMD_B5 = (byte) 0xB5;

    // --- 随机数据/填充 ---
    public static final byte CMD_RANDOM_60 = 0x60;
    public static final byte CMD_RANDOM_61 = 0x61;
    public static final byte CMD_RANDOM_62 = 0x62;
    public static final byte CMD_RANDOM_63 = 0x63;

    /**
     * In this class it is written only at index 3 of device-data frames.
     */
    public static final byte FRAME_END_FF = (byte) 0xFF;
    public static final byte FLAG_ZERO = 0x00;

    /**
     * Computes the checksum over the first bytes using the substitution table.
     *
     * @param data   byte array to compute
     * @param length number of bytes to compute
     * @return checksum byte
     */
    public static byte checksum(byte[] data, int length) {
        // Each step indexes SubstitutionTable by the running sum XOR the next byte, masked to
        // 0..255, so the table needs 256 entries and swapping two bytes changes the result. The
        // final XOR with 0xFF inverts every bit, and length must not exceed data.length.
        byte sum = 0x00;
        for (int i = 0; i < length; i++) {
            int idx = (sum ^ (byte) data[i]) & 0xFF;
            sum = SubstitutionTable.substitutionTable[idx];
        }
        sum ^= 0xFF;
        return sum;
    }

    /**
     * Build 64-byte frame based on required header and a param byte.
     */
    public static byte[] buildFrame(byte head, byte param) {
        // Bytes 1..3 and 5..62 are zero, so only the header and the param vary. The checksum is
        // written when i == 63, the last pass, after bytes 0..62 are final. For example,
        // buildCommandFrame(x) puts 0x90 at 0 and x at 4.
        int len = 64;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                data[i] = head;
            }
            if (i >= 1 && i <= 3 || i >= 5 && i <= 62) {
                data[i] = FLAG_ZERO;
            }
            if (i == 4) {
                data[i] = param;
            }
            if (i == 63) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    /**
     * Simple command builder: frame with header 0x90 and the given command byte.
     */
    public static byte[] buildCommandFrame(byte cmd) {
        return buildFrame(CMD_SINGLE_BYTE, cmd);
    }

    /**
     * Build value frame (header 0x98).
     * addr: 2-byte addr (stored as 16-bit little endian)
     * cmd: param code
     * value: param value, stored at index 6
     */
    public static byte[] buildValueFrame(int addr, byte cmd, int value) {
        int len = 64;
        byte[] data = new byte[len];

        data[0] = CMD_PARAM_98;
        // The address is split little-endian: addr 0x1234 puts 0x34 at index 1 and 0x12 at index
        // 2. Bits above 16 are dropped.
        data[1] = (byte) (addr & 0xFF);
        data[2] = (byte) ((addr >> 8) & 0xFF);
        data[3] = FLAG_ZERO;
        data[4] = cmd;

        for (int i = 5; i < len; i++) {
            if (i == 6) {
                // Only the low 8 bits of value are kept: 300 (0x12C) is stored as 0x2C.
                data[i] = (byte) value;
            } else {
                data[i] = FLAG_ZERO;
            }
            // Index 63 is first zeroed by the else branch, then overwritten with the checksum of
            // bytes 0..62, all of which are set by this point.
            if (i == 63) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    // --- Heartbeat (0x92) ---
    public static byte[] buildHeartbeatFrame() {
        return buildFrame(CMD_HEARTBEAT, FLAG_ZERO);
    }

    // --- pass through device data (0x9F) ---
    public static byte[] buildDeviceDataFrame(byte[] arr_data) {
        LogUtils.logError("\u8bbe\u5907\u53d1\u8fc7\u6765\u7684\u6570\u636e:" + arr_data);
        int len = 64;
        byte[] data = new byte[len];
        // The incoming bytes are copied as-is. Input longer than 64 bytes throws
        // ArrayIndexOutOfBoundsException, and a full 64-byte input has its indexes 0, 3 and 63
        // replaced below.
        for (int i = 0; i < arr_data.length; i++) {
            data[i] = arr_data[i];
        }
        // The header and index 3 are forced after the copy, so they override whatever the device
        // sent in those positions.
        data[0] = CMD_DEVICE_DATA;
        data[3] = FRAME_END_FF;
        data[len - 1] = checksum(data, len - 1);
        return data;
    }

    /**
     * buildParamListFrame - packs a list of ParamsModelBean with shifted packing.
     *
     * @param addr   start addr
     * @param cmd    listCmd code
     * @param models list of ParamsModelBean
     * @param flag   whether byte 62 should be 0x01
     * @return 64-byte array
     */
    private static byte[] buildParamListFrame(byte head, int addr, int cmd, List<ParamsModelBean> models, boolean flag) {
        // Each model takes 3 bytes starting at index 5, so 19 models fill indexes 5..61. A 20th
        // would write to index 64 and throw, because the flag at 62 and the checksum at 63 follow
        // directly.
        int len = 64;
        byte[] data = new byte[len];
        data[0] = head;
        data[1] = (byte) (addr & 0xFF);
        data[2] = (byte) ((addr >> 8) & 0xFF);
        data[3] = FLAG_ZERO;
        data[4] = (byte) (cmd & 0xFF);

        // pack each param
        ByteCommandBuilder builder = ByteCommandBuilder.getInstance();
        for (int i = 0; i < models.size(); i++) {
            // packParamsShiftedBean must return at least 3 bytes; only the first 3 are used.
            byte[] bb = builder.packParamsShiftedBean(models.get(i));
            int pos = 5 + i * 3;
            data[pos] = bb[0];
            data[pos + 1] = bb[1];
            data[pos + 2] = bb[2];
        }

        // pad remaining bytes
        for (int i = 5 + models.size() * 3; i < len; i++) {
            if (i > 4 && i < len - 2) {
                data[i] = FLAG_ZERO;
            } else if (i == len - 2) {
                data[i] = flag ? VALUE_ONE : FLAG_ZERO;
            } else if (i == len - 1) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    /**
     * Lays out the frame exactly as buildParamListFrame does: header, little-endian address at
     * 1..2, command at 4, shifted 3-byte entries from 5, flag at 62, checksum at 63. The same
     * 19-entry limit applies. Within this class only buildParamListFrameB calls it, with header
     * 0x94.
     */
    private static byte[] buildShiftedListFrame(byte head, int addr, int cmd, List<ParamsModelBean> models, boolean flag) {
        int len = 64;
        byte[] data = new byte[len];
        data[0] = head;
        data[1] = (byte) (addr & 0xFF);
        data[2] = (byte) ((addr >> 8) & 0xFF);
        data[3] = FLAG_ZERO;
        data[4] = (byte) (cmd & 0xFF);

        // pack each param
        ByteCommandBuilder builder = ByteCommandBuilder.getInstance();
        for (int i = 0; i < models.size(); i++) {
            byte[] bb = builder.packParamsShiftedBean(models.get(i));
            int pos = 5 + i * 3;
            data[pos] = bb[0];
            data[pos + 1] = bb[1];
            data[pos + 2] = bb[2];
        }

        // pad remaining bytes
        for (int i = 5 + models.size() * 3; i < len; i++) {
            if (i > 4 && i < len - 2) {
                data[i] = FLAG_ZERO;
            } else if (i == len - 2) {
                data[i] = flag ? VALUE_ONE : FLAG_ZERO;
            } else if (i == len - 1) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    /**
     * Builds a parameter list frame with header 0x96.
     */
    public static byte[] buildParamListFrameA(int addr, int cmd, List<ParamsModelBean> models, boolean flag) {
        return buildParamListFrame(CMD_PARAM_LIST_96, addr, cmd, models, flag);
    }

    /**
     * Builds a parameter list frame with header 0x94.
     */
    public static byte[] buildParamListFrameB(int addr, int cmd, List<ParamsModelBean> models, boolean flag) {
        return buildShiftedListFrame(CMD_PARAM_LIST_94, addr, cmd, models, flag);
    }

    /**
     * Build single param frame with shifted packing.
     */
    private static byte[] buildSingleParamFrame(byte head, int param, int mode, int value) {
        LogUtils.logDebug("lorreto_\u53d1\u9001\u6570\u636e\u5355\u4e2a\u53c2\u6570\u2014\u2014\u2014\u2014 \u53c2\u6570\u7f16\u53f7\uff1a" + param + " ___ " + value);
        int len = 64;
        byte[] data = new byte[len];
        data[0] = head;
        data[1] = FLAG_ZERO;
        data[2] = FLAG_ZERO;
        data[3] = FLAG_ZERO;
        // Bytes 1..3 are zero and byte 4 is fixed at 0x01, followed by a single shifted 3-byte
        // entry at indexes 5..7.
        data[4] = 0x01;

        // This creates a fresh ByteCommandBuilder, where the list builders use the shared
        // getInstance().
        byte[] bb = new ByteCommandBuilder().packParamsShifted(param, mode, value);
        data[5] = bb[0];
        data[6] = bb[1];
        data[7] = bb[2];

        // The fill loop starts at 8 but writes only from 10, so indexes 8 and 9 keep Java's
        // default zero. Index 62 is always 0x01 here, whereas in the list frames the caller
        // chooses it.
        for (int i = 8; i < len; i++) {
            if (i > 9 && i < len - 2) {
                data[i] = FLAG_ZERO;
            } else if (i == len - 2) {
                data[i] = VALUE_ONE;
            } else if (i == len - 1) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    /**
     * Builds a single param frame with header 0x94 and shifted packing.
     */
    public static byte[] buildSingleParamFrameA(int param, int mode, int value) {
        return buildSingleParamFrame(CMD_PARAM_LIST_94, param, mode, value);
    }

    /**
     * Builds a 64-byte frame with header 0x60: random bytes 4..9, param code at 10,
     * payload from 11 and random bytes 31..38.
     */
    public static byte[] buildRandomPayloadFrame(int paramCode, byte[] payload) {
        int len = 64;
        byte[] bbData = new byte[len];
        bbData[0] = CMD_RANDOM_60;
        bbData[1] = FLAG_ZERO;
        bbData[2] = FLAG_ZERO;
        bbData[3] = FLAG_ZERO;

        // random first 6 bytes 4..9
        for (int i = 0; i < 6; i++) {
            // Math.random() is below 1.0, so the product is below 255 and the cast yields 0..254.
            // Because these values change on every call, two frames with the same payload normally
            // differ in their random bytes and checksum.
            bbData[4 + i] = (byte) (Math.random() * 0xFF);
        }

        // param code at index 10
        bbData[10] = (byte) paramCode;

        // fill payload
        for (int i = 0; i < payload.length; i++) {
            // Indexes 11..30 hold up to 20 payload bytes. Payload positions 31..38 are replaced by
            // the random fill below, index 63 by the checksum, and a payload over 53 bytes throws
            // ArrayIndexOutOfBoundsException.
            bbData[11 + i] = payload[i];
        }

        // 8 random bytes 31..38
        for (int i = 0; i < 8; i++) {
            // These random bytes are written after the payload, so they take precedence at indexes
            // 31..38.
            bbData[31 + i] = (byte) (Math.random() * 0xFF);
        }

        bbData[63] = checksum(bbData, 63);
        return bbData;
    }

    /**
     * Build list frame with unshifted packing.
     */
    private static byte[] buildParamListFrameC(byte head, int addr, int cmd, List<ParamsModelBean> models, boolean flag) {
        int len = 64;
        byte[] data = new byte[len];
        data[0] = head;
        data[1] = (byte) (addr & 0xFF);
        data[2] = (byte) ((addr >> 8) & 0xFF);
        data[3] = FLAG_ZERO;
        data[4] = (byte) (cmd & 0xFF);

        ByteCommandBuilder builder = ByteCommandBuilder.getInstance();
        for (int i = 0; i < models.size(); i++) {
            // Entries are unshifted packParamsBean results but otherwise laid out as in
            // buildParamListFrame, including the 19-entry limit and the flag at 62.
            byte[] bb = builder.packParamsBean(models.get(i));
            int pos = 5 + i * 3;
            data[pos] = bb[0];
            data[pos + 1] = bb[1];
            data[pos + 2] = bb[2];
        }

        for (int i = 5 + models.size() * 3; i < len; i++) {
            if (i > 4 && i < len - 2) {
                data[i] = FLAG_ZERO;
            } else if (i == len - 2) {
                data[i] = flag ? VALUE_ONE : FLAG_ZERO;
            } else if (i == len - 1) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    // Builds a 0x94 list frame with unshifted packing
    public static byte[] buildParamListFrameD(int addr, int cmd, List<ParamsModelBean> models, boolean flag) {
        return buildParamListFrameC(CMD_PARAM_LIST_94, addr, cmd, models, flag);
    }

    /**
     * Builds a 0x62 frame with random bytes 4..9 and 11..38.
     */
    public static byte[] buildRandomFrame() {
        int len = 64;
        byte[] bbData = new byte[len];
        bbData[0] = CMD_RANDOM_62;
        bbData[1] = FLAG_ZERO;
        bbData[2] = FLAG_ZERO;
        bbData[3] = FLAG_ZERO;

        // Index 10 stays zero between two random runs, 4..9 and 11..38. Indexes 39..62 keep the
        // array's default zero before the checksum at 63.
        for (int i = 0; i < 6; i++) {
            bbData[4 + i] = (byte) (Math.random() * 0xFF);
        }
        bbData[10] = FLAG_ZERO;
        for (int i = 0; i < 28; i++) {
            bbData[11 + i] = (byte) (Math.random() * 0xFF);
        }
        bbData[63] = checksum(bbData, 63);
        return bbData;
    }

    /**
     * Builds a status frame (type 0xB4) carrying x, y and m at indexes 4..6.
     */
    public static byte[] buildByteParamFrame(byte x, byte y, byte m) {
        int len = 64;
        byte[] data = new byte[len];
        // The loop has the same shape as buildFrame but carries three payload bytes, x at 4, y at
        // 5 and m at 6, with the checksum at 63 written on the last pass.
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                data[i] = CMD_STATUS;
            }
            if (i >= 1 && i <= 3 || i >= 7 && i <= 62) {
                data[i] = FLAG_ZERO;
            }
            if (i == 4) {
                data[i] = x;
            } else if (i == 5) {
                data[i] = y;
            } else if (i == 6) {
                data[i] = m;
            }
            if (i == 63) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    // Single param frame with unshifted packing
    private static byte[] buildSingleParamFrameB(byte head, int param, int mode, int value) {
        LogUtils.logDebug("lorreto_\u53d1\u9001\u6570\u636e\u5355\u4e2a\u53c2\u6570\u2014\u2014\u2014\u2014 \u53c2\u6570\u7f16\u53f7\uff1a" + param + " ___ " + value);
        int len = 64;
        byte[] data = new byte[len];
        data[0] = head;
        data[1] = FLAG_ZERO;
        data[2] = FLAG_ZERO;
        data[3] = FLAG_ZERO;
        data[4] = 0x01;

        // packParams gives the unshifted packing, the only difference from buildSingleParamFrame.
        // The fixed 0x01 at indexes 4 and 62, the zeros and the checksum are laid out the same
        // way.
        byte[] bb = new ByteCommandBuilder().packParams(param, mode, value);
        data[5] = bb[0];
        data[6] = bb[1];
        data[7] = bb[2];

        for (int i = 8; i < len; i++) {
            if (i > 9 && i < len - 2) {
                data[i] = FLAG_ZERO;
            } else if (i == len - 2) {
                data[i] = VALUE_ONE;
            } else if (i == len - 1) {
                data[i] = checksum(data, len - 1);
            }
        }
        return data;
    }

    public static byte[] buildSingleParamFrameC(int param, int mode, int value) {
        // Public entry for the unshifted single-parameter frame under header 0x94.
        // buildSingleParamFrameA builds the shifted form under the same header.
        return buildSingleParamFrameB(CMD_PARAM_LIST_94, param, mode, value);
    }
}

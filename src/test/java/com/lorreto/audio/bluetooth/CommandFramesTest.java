/*
 * Checks CommandFrames' 64-byte frames byte by byte against a checksum recomputed here.
 * expectedChecksum repeats the rule that each frame's byte 63 must meet, so every test builds a
 * frame and compares its last byte with that result.
 */
package com.lorreto.audio.bluetooth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Runs under Robolectric: frame building logs through LogUtils, whose tag comes from the Application. */
@RunWith(RobolectricTestRunner.class)
public class CommandFramesTest {

    /** The checksum every frame carries at byte 63: the table-driven sum over bytes 0..62, inverted. */
    private static byte expectedChecksum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < 63; i++) {
            // Each step looks up the running sum xor the next byte in SubstitutionTable; "& 0xFF"
            // keeps both the index and the sum in 0..255.
            sum = SubstitutionTable.substitutionTable[(sum ^ frame[i]) & 0xFF] & 0xFF;
        }
        return (byte) (sum ^ 0xFF);
    }

    @Test
    public void commandFrameCarriesHeaderCommandAndChecksum() {
        byte[] frame = CommandFrames.buildCommandFrame((byte) 1);
        assertEquals(64, frame.length);
        assertEquals((byte) 0x90, frame[0]);
        assertEquals(1, frame[4]);
        assertEquals(expectedChecksum(frame), frame[63]);
        // With no bytes the sum stays 0, so the inverted result is 0xFF.
        assertEquals((byte) 0xFF, CommandFrames.checksum(new byte[0], 0));
    }

    @Test
    public void valueFrameStoresLittleEndianAddressAndValue() {
        byte[] frame = CommandFrames.buildValueFrame(0x1234, (byte) 5, 200);
        // Address 0x1234 lands low byte first at bytes 1 and 2 (0x34, then 0x12), the 5 lands at
        // byte 4 and the value 200 at byte 6.
        byte[] head = {(byte) 0x98, 0x34, 0x12, 0, 5, 0, (byte) 200};
        byte[] got = new byte[head.length];
        System.arraycopy(frame, 0, got, 0, head.length);
        assertArrayEquals(head, got);
        assertEquals(expectedChecksum(frame), frame[63]);
    }

    @Test
    public void deviceDataFrameOverwritesMarkerBytes() {
        byte[] in = new byte[64];
        in[0] = 1;
        in[3] = 2;
        in[10] = 7;
        // Byte 0 becomes 0x9F and byte 3 becomes 0xFF, replacing the input's 1 and 2, while other
        // input bytes such as byte 10 pass through unchanged.
        byte[] frame = CommandFrames.buildDeviceDataFrame(in);
        assertEquals((byte) 0x9F, frame[0]);
        assertEquals((byte) 0xFF, frame[3]);
        assertEquals(7, frame[10]);
        assertEquals(expectedChecksum(frame), frame[63]);
    }
}

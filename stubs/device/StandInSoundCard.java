/*
 * Stand-in for the sound card, written for this build: the real device is not rebuilt. It speaks the
 * app's SPP frame protocol and needs only the JDK and the app's own protocol classes. It reads the app's
 * 64-byte frames (4 packets of 19 bytes: BB, n, 10, 16 bytes) from an InputStream and answers each
 * command on an OutputStream (4 packets: AA, n, 10, 16 bytes), with the checksum at byte 63. It keeps the
 * parameter values it was sent, the custom slots saved into it (kept across links, as in its memory),
 * the special-effect clips recorded into it and every frame it got, so a test or a run can see what
 * reached the device.
 * It is the product its Bluetooth name stands for, with the product id the backend's catalogue
 * (stubs/backend/Seed) gives it; it keeps the lock state the app sets; and it starts what a device
 * starts on its own: a turn of its remote control, a change of its link state.
 * What plugs it into a Bluetooth socket stays on the side of the start and the tests.
 */
package device;

import com.lorreto.audio.bluetooth.CommandFrames;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInSoundCard implements Runnable {

    private static final int FRAME_LENGTH = 64;
    private static final int PACKET_LENGTH = 19;
    private static final int PAYLOAD_LENGTH = 16;
    private static final int MAX_ENTRIES = 19;

    /** Device info reported in the 0x93 reply. */
    private static final int HARDWARE_VERSION = 10; // v1.0
    private static final int FIRMWARE_VERSION = 10; // v1.0
    private static final int FIRM_ID = 0x0001;
    /** Product ids by Bluetooth name: the catalogue's model, else "Boba II Pro". */
    private static final String CATALOGUE_NAME = "LorretoAudio";
    private static final int CATALOGUE_PRODUCT_ID = 0x0001;
    private static final int PRODUCT_ID = 0x0066;
    private static final int TYPE_SOUND_CARD = 1;
    private static final String SERIAL = "STANDIN0000000000001";

    /** Special-effect slots the device records clips into (0xB4), numbered from 1, and the longest clip. */
    private static final int EFFECT_SLOTS = 1;
    private static final int EFFECT_MAX_SECONDS = 30;

    private final InputStream in;
    private final OutputStream out;
    private final int productId;
    private final Map<Integer, Integer> params = new ConcurrentHashMap<>();
    private final List<byte[]> frames = new CopyOnWriteArrayList<>();
    private final Map<Integer, Integer> effects = new ConcurrentHashMap<>();
    /** Custom slots saved (0x96) by product id and slot: paramNo -> value, in paramNo order. */
    private static final Map<Integer, Map<Integer, Integer>> SLOTS = new ConcurrentHashMap<>();
    /** Special-effect recording: 0 idle, 1 preparing, 2 ready, 3 recording; the slot and seconds being recorded. */
    private int effectState, effectSlot, effectSeconds;
    /** Lock status (0 none, 1..3) as the app's 0x60 frame sets it, reported in 0x93 and 0x63. */
    private volatile int lockStatus;
    /** Link state reported in byte 5 of each 0x91 reply (0 normal, 1 the device drops the link). */
    private volatile int linkState;

    public StandInSoundCard(InputStream in, OutputStream out, String bluetoothName) {
        this.in = in;
        this.out = out;
        this.productId = CATALOGUE_NAME.equals(bluetoothName) ? CATALOGUE_PRODUCT_ID : PRODUCT_ID;
    }

    /**
     * Value last set for the parameter by a 0x94/0x96 frame, or null if none was sent.
     */
    public Integer getParam(int paramNo) {
        return params.get(paramNo);
    }

    /**
     * The parameters saved into the custom slot (numbered from 1), by paramNo; empty if none were.
     */
    public Map<Integer, Integer> getCustomSlot(int slot) {
        return slot(slot);
    }

    /**
     * Seconds of the clip recorded into the special-effect slot, or null if none was.
     */
    public Integer getEffectSeconds(int slot) {
        return effects.get(slot);
    }

    /**
     * Every frame received with a valid checksum, oldest first.
     */
    public List<byte[]> getFrames() {
        return frames;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    /**
     * The link state the next 0x91 replies report: 1 as the device drops the link, 0 normal.
     */
    public void setLinkState(int state) {
        linkState = state;
    }

    /**
     * The remote control sets a parameter: the device takes the value and reports it in a 0x9E
     * frame, one entry [no, 1 << 5 | value >> 8, value & 0xFF].
     */
    public void turnRemote(int paramNo, int value) throws IOException {
        params.put(paramNo, value);
        byte[] frame = new byte[FRAME_LENGTH];
        frame[0] = (byte) 0x9E;
        frame[4] = 1;
        frame[5] = (byte) paramNo;
        frame[6] = (byte) (0x20 | ((value >> 8) & 0x1F));
        frame[7] = (byte) value;
        frame[FRAME_LENGTH - 1] = CommandFrames.checksum(frame, FRAME_LENGTH - 1);
        send(frame);
    }

    /**
     * Reads packets until the stream ends or fails; a frame is complete with packet 4.
     */
    @Override
    public void run() {
        byte[] packet = new byte[PACKET_LENGTH];
        byte[] frame = new byte[FRAME_LENGTH];
        try {
            while (readFully(packet)) {
                int index = packet[1];
                if (packet[0] != (byte) 0xBB || index < 1 || index > 4) {
                    continue;
                }
                System.arraycopy(packet, 3, frame, PAYLOAD_LENGTH * (index - 1), PAYLOAD_LENGTH);
                if (index == 4 && CommandFrames.checksum(frame, FRAME_LENGTH - 1) == frame[FRAME_LENGTH - 1]) {
                    handle(frame.clone());
                }
            }
        } catch (IOException e) {
            // The link is closed.
        }
    }

    private boolean readFully(byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private void handle(byte[] frame) throws IOException {
        frames.add(frame);
        byte[] reply = new byte[FRAME_LENGTH];
        switch (frame[0] & 0xFF) {
            case 0x90: // connect / heartbeat / close: status
                reply[0] = (byte) 0x91;
                reply[5] = (byte) linkState;
                break;
            case 0x92: // device info
                reply[0] = (byte) 0x93;
                fillDeviceInfo(reply);
                break;
            case 0x96: // parameter list, saved on the device into the custom slot of bytes 1..2
                storeParams(frame, slot((frame[1] & 0xFF) | (frame[2] & 0xFF) << 8));
                // fall through: applied as well
            case 0x94: // parameter list, applied
                storeParams(frame, params);
                System.arraycopy(frame, 0, reply, 0, FRAME_LENGTH - 1);
                reply[0] = (byte) (frame[0] + 1);
                break;
            case 0x98: // custom parameter page: bytes 1..2 the page, 4 the slot in its high nibble
                answerCustomPage(frame, reply);
                break;
            case 0xB4: // special-effect recording step
                answerEffectStep(frame, reply);
                break;
            case 0x60: // lock set: 1..3 locks, a value above 10 clears the lock
                lockStatus = frame[10] > 10 ? 0 : frame[10];
                System.arraycopy(frame, 0, reply, 0, FRAME_LENGTH - 1);
                reply[0] = (byte) 0x61;
                break;
            case 0x62: // lock state
                reply[0] = (byte) 0x63;
                reply[10] = (byte) lockStatus;
                break;
            default: // 0x9F echo and unknown frames get no reply
                return;
        }
        reply[FRAME_LENGTH - 1] = CommandFrames.checksum(reply, FRAME_LENGTH - 1);
        send(reply);
    }

    /**
     * Byte 4 is the entry count; entries of 3 bytes start at byte 5. The app packs an entry (its
     * parameter byte is 1) as [no, byte << 4, value] or as [no, byte << 5 | value >> 8, value]; bits
     * 5..7 of the second byte tell the two apart.
     */
    private void storeParams(byte[] frame, Map<Integer, Integer> params) {
        int count = Math.min(frame[4] & 0xFF, MAX_ENTRIES);
        for (int i = 0; i < count; i++) {
            int pos = 5 + i * 3;
            int paramNo = frame[pos] & 0xFF;
            int high = frame[pos + 1] & 0xFF;
            int low = frame[pos + 2] & 0xFF;
            int value = (high & 0xE0) != 0 ? ((high & 0x1F) << 8) | low : low;
            params.put(paramNo, value);
        }
    }

    private Map<Integer, Integer> slot(int slot) {
        return SLOTS.computeIfAbsent(productId << 8 | slot, key -> new ConcurrentSkipListMap<>());
    }

    /**
     * The reply echoes bytes 0..3 and holds at most MAX_ENTRIES of the slot's parameters from the page's
     * first: byte 4 their count, entries of 3 bytes from byte 5 as [no, 1 << 5 | value >> 8, value]
     * (1: set), byte 62 is 1 on the slot's last page.
     */
    private void answerCustomPage(byte[] frame, byte[] reply) {
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(slot((frame[4] & 0xFF) >> 4).entrySet());
        int from = Math.min(entries.size(), ((frame[1] & 0xFF) | (frame[2] & 0xFF) << 8) * MAX_ENTRIES);
        int count = Math.min(MAX_ENTRIES, entries.size() - from);
        System.arraycopy(frame, 0, reply, 0, 4);
        reply[0] = (byte) 0x99;
        reply[4] = (byte) count;
        for (int i = 0; i < count; i++) {
            Map.Entry<Integer, Integer> entry = entries.get(from + i);
            reply[5 + i * 3] = (byte) (int) entry.getKey();
            reply[6 + i * 3] = (byte) (0x20 | ((entry.getValue() >> 8) & 0x1F));
            reply[7 + i * 3] = (byte) (int) entry.getValue();
        }
        reply[62] = (byte) (from + count == entries.size() ? 1 : 0);
    }

    /**
     * Byte 4 is the step (1 query, 2 prepare, 3 start recording, 4 end), 5 the slot, 6 the clip's
     * seconds. The reply echoes them; byte 5 tells whether the slot exists, 6 whether the clip fits,
     * 7 the state after the step, 8 is 1 when the step was taken and 2 when the device is not in a
     * state for it. A preparation is over by the next query; the end keeps the recorded clip.
     */
    private void answerEffectStep(byte[] frame, byte[] reply) {
        int step = frame[4], slot = frame[5] & 0xFF, seconds = frame[6] & 0xFF;
        boolean slotOk = slot >= 1 && slot <= EFFECT_SLOTS, fits = seconds <= EFFECT_MAX_SECONDS;
        boolean taken = false;
        if (step == 1) {
            effectState = effectState == 1 ? 2 : effectState;
            taken = true;
        } else if (step == 2 && effectState == 0 && slotOk && fits) {
            effectState = 1;
            taken = true;
        } else if (step == 3 && effectState == 2 && slotOk && fits) {
            effectState = 3;
            effectSlot = slot;
            effectSeconds = seconds;
            taken = true;
        } else if (step == 4) {
            if (effectState == 3) {
                effects.put(effectSlot, effectSeconds);
                taken = true;
            }
            effectState = 0;
        }
        System.arraycopy(frame, 0, reply, 0, 7);
        reply[0] = (byte) 0xB5;
        reply[5] = (byte) (slotOk ? 1 : 0);
        reply[6] = (byte) (fits ? 1 : 0);
        reply[7] = (byte) effectState;
        reply[8] = (byte) (taken ? 1 : 2);
    }

    private void fillDeviceInfo(byte[] reply) {
        reply[3] = (byte) 0xFF;
        putShort(reply, 4, HARDWARE_VERSION);
        putShort(reply, 6, FIRMWARE_VERSION);
        putShort(reply, 8, FIRM_ID);
        putShort(reply, 10, productId);
        reply[14] = TYPE_SOUND_CARD;
        for (int i = 0; i < SERIAL.length(); i++) {
            reply[18 + i] = (byte) SERIAL.charAt(i);
        }
        reply[38] = (byte) lockStatus;
    }

    private static void putShort(byte[] data, int pos, int value) {
        data[pos] = (byte) (value & 0xFF);
        data[pos + 1] = (byte) ((value >> 8) & 0xFF);
    }

    /**
     * Writes the 4 packets of a reply in one write, so the app's 19-byte reads stay aligned.
     */
    private synchronized void send(byte[] reply) throws IOException {
        byte[] packets = new byte[PACKET_LENGTH * 4];
        for (int n = 1; n <= 4; n++) {
            int pos = PACKET_LENGTH * (n - 1);
            packets[pos] = (byte) 0xAA;
            packets[pos + 1] = (byte) n;
            packets[pos + 2] = 0x10;
            System.arraycopy(reply, PAYLOAD_LENGTH * (n - 1), packets, pos + 3, PAYLOAD_LENGTH);
        }
        out.write(packets);
        out.flush();
    }
}

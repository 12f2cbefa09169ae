/*
 * Sends queued frames to the device strictly one at a time on its own thread and pairs each frame
 * with a reply. send only queues. run takes a frame, records its first byte, clears the semaphore
 * and reply held by BluetoothConnectionManager, writes the packets, waits for a permit, then hands
 * the frame and reply to ReceivedDataHandler. Afterwards it posts the message's own event with the
 * outcome and, if asked, a CODE_107 event. setRunning(true) must come before start(): running
 * starts false, so the loop would end at once.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.ble.BleCommands;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙数据发送线程
 * Sends one 64-byte frame at a time: as 4 packets of 19 bytes through the reader thread's socket,
 * then waits up to about 1 s for the device's reply (released by parseReceivedData on sendSemaphore).
 */
public class WriteThread extends Thread {

    /**
     * The queue is unbounded, so offer never refuses an item, and frames leave in the order they
     * were sent.
     */
    private final LinkedBlockingQueue<MsgAndNotifyBean> pendingItems = new LinkedBlockingQueue<>();
    private volatile boolean running;
    /**
     * First byte of the frame in flight; a reply counts only when its first byte is this plus one.
     */
    private volatile byte lastCommandCode;

    /**
     * Only queues the frame, so it may be called from the main thread.
     */
    public void send(MsgEntity msg, boolean notify) {
        pendingItems.offer(new MsgAndNotifyBean(msg, notify));
    }

    /**
     * Hands out the live queue itself, so callers see and change what is still waiting.
     */
    public LinkedBlockingQueue<MsgAndNotifyBean> getPendingItems() {
        return pendingItems;
    }

    public byte getLastCommandCode() {
        return lastCommandCode;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Writes the frame as its 4 packets on the current link; false when a packet could not be written.
     */
    static boolean writeFrame(byte[] frame) {
        // Stops at the first packet that sendBytes refuses, so the rest of the frame is not sent.
        for (byte[] packet : BleCommands.splitInto4Packets(frame)) {
            if (!BluetoothConnectionManager.getInstance().getReceiveThread().sendBytes(packet)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        while (running) {
            MsgAndNotifyBean item;
            try {
                // The 100 ms timeout makes the loop re-check running at least that often. An
                // interrupt while waiting here ends the thread.
                item = pendingItems.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (item == null) {
                continue;
            }
            byte[] frame = item.getMsgEntity().getData();
            BluetoothConnectionManager manager = BluetoothConnectionManager.getInstance();
            // The frame must hold at least one byte.
            lastCommandCode = frame[0];
            // Drops permits and a reply left over from an earlier frame.
            manager.getSendSemaphore().drainPermits();
            // Clearing happens before the write on purpose: done after it, a quick reply could be
            // wiped before it is read.
            manager.setReceivedPacket(null);

            boolean written = writeFrame(frame);

            boolean answered = false;
            // A failed write skips the wait, so success is false at once.
            if (written) {
                try {
                    answered = manager.getSendSemaphore().tryAcquire(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Catching the exception clears the interrupt flag. answered stays false, and
                    // the loop goes on to the next frame.
                    e.printStackTrace();
                }
            }
            MsgEntity reply = manager.getReceivedPacket();
            // A permit with no reply, or a reply with no data, still counts as failure.
            boolean success = answered && reply != null && reply.getData() != null;
            if (success) {
                ReceivedDataHandler.getInstance().onPacketReceived(frame, reply.getData(), 64);
            }

            MessageEvent event = item.getMsgEntity().getMessage();
            if (event != null && event.isNotifying()) {
                event.success = success;
                EventBus.getDefault().post(event);
            }
            // 写数据回调: lets BleService take the next frame from CommandQueue.
            if (item.isNotify()) {
                MessageEvent writeEvent = new MessageEvent();
                // This carries whether the packets went out, not whether the device answered.
                writeEvent.success = written;
                writeEvent.setCode(MessageEvent.CODE_107);
                EventBus.getDefault().post(writeEvent);
            }
        }
    }
}

/*
 * Bounded FIFO of outgoing messages shared through a lazily created singleton. enqueue never
 * pushes it past five entries. When it is full, the message's first and fifth data bytes decide
 * whether an old entry is replaced, the new one is dropped, or the oldest is evicted.
 */
package com.lorreto.audio.bluetooth;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 数据发送队列
 */
public class CommandQueue {
    private static CommandQueue single = null;
    private Queue<MsgAndNotifyBean> queue;

    public static CommandQueue getInstance() {
        //双重检查
        if (single == null) {
            synchronized (CommandQueue.class) {
                if (single == null) {
                    single = new CommandQueue();
                }
            }
        }
        return single;
    }

    public CommandQueue() {
        queue = new LinkedList<>();
    }

    /**
     * 加入队列
     */
    public void enqueue(MsgAndNotifyBean command) {
        // Takes the same class lock as getQueue. getQueue returns the live list itself.
        synchronized (CommandQueue.class) {
            // Example: in a full queue of five holding a -97 message, a new -97 message removes
            // the oldest -97 entry. The size drops to 4, so nothing is polled and the new message
            // makes five again.
            if (queue.size() >= 5) {


                if (command.getMsgEntity().getData()[0] == -97) {


                    for (MsgAndNotifyBean someMsg : queue) {


                        if (someMsg.getMsgEntity().getData()[0] == -97) {
                            // The break right after remove keeps the iterator from being used on
                            // the changed list.
                            queue.remove(someMsg);
                            break;

                        }
                    }


                } else if (command.getMsgEntity().getData()[0] == -112 && command.getMsgEntity().getData()[4] == 1) {
                    for (MsgAndNotifyBean someMsg : queue) {

                        if (someMsg.getMsgEntity().getData()[0] == -112 && someMsg.getMsgEntity().getData()[4] == 1) {

                            // A -112 message with byte 4 equal to 1 is dropped when one like it is
                            // already queued.
                            return;

                        }
                    }
                }

                if (queue.size() >= 5) {
                    queue.poll();
                }
            }

            queue.offer(command);
        }
    }

    public Queue<MsgAndNotifyBean> getQueue() {
        synchronized (CommandQueue.class) {
            return queue;
        }
    }

}

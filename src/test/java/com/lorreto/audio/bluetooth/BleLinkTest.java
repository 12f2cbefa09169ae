/*
 * Connects the app's BluetoothConnectionManager to the sound card that AppHost adds, with
 * BleService created. The test subscribes itself to EventBus and records MessageEvent and
 * ProductChangeEvent posts in one list. waitFor spins the main looper until queries over that list
 * and over the card's received frames hold. The service is created and the test registered before
 * connectSocket, so no handshake event is posted before it can be recorded.
 */
package com.lorreto.audio.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.params.build.SoundEffectSender;
import com.lorreto.audio.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own BleService and BluetoothConnectionManager talk to the stand-in sound card over the
 * RFCOMM socket shadow: handshake, device info, then a parameter change from SoundEffectSender.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {

    /**
     * A copy-on-write list, because the subscribers below use EventBus's default posting-thread
     * delivery and may add events from another thread while waitFor's checks iterate over the
     * list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private ServiceController<BleService> service;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onProductChange(ProductChangeEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void linkCarriesHandshakeDeviceInfoAndParameters() throws Exception {
        BluetoothDevice device = AppHost.addStandInDevice();
        service = Robolectric.buildService(BleService.class).create();
        EventBus.getDefault().register(this);

        BluetoothConnectionManager manager = BluetoothConnectionManager.getInstance();
        manager.setDevice(device);
        assertTrue(manager.connectSocket());
        StandInSoundCard card = AppHost.card();

        // Handshake: 0x90/01 answered by 0x91 (event 5), then 0x92 answered by the device info 0x93.
        waitFor(() -> hasMessage(5, true) && hasMessage(101, true) && hasEvent(ProductChangeEvent.class));
        assertTrue(manager.isConnected());
        // The first frame the card received is command frame 0x90 with command 1 at byte 4; "&
        // 0xFF" reads the header byte as unsigned.
        assertEquals(0x90, card.getFrames().get(0)[0] & 0xFF);
        assertEquals(1, card.getFrames().get(0)[4]);
        assertTrue(receivedFrame(card, 0x92));
        // The device info carried by the 0x93 reply is read back from PreferenceStore, where the
        // app saved it.
        DeviceInfoBean info = PreferenceStore.getBlueDeviceInfo();
        assertNotNull(info);
        assertEquals("0x0066", info.getProductId());
        assertEquals("STANDIN0000000000001", info.getDeviceSerial());
        assertEquals("声卡", info.getDeviceType());

        // A sound-effect parameter change goes out through the app's send path to the device.
        ArrayList<ParamsModelBean> params = new ArrayList<>();
        // In each bean, the first number is the key the card stores the value under and the second
        // is the value, as the getParam checks below show.
        params.add(new ParamsModelBean(4, 3));
        params.add(new ParamsModelBean(0, 200));
        new SoundEffectSender().sendToDevice(params, new ArrayList<ParamsModelBean>(), false, "Boba II");

        // Waits on key 0, the last parameter in the list, and on event 104 before both values are
        // checked.
        waitFor(() -> card.getParam(0) != null && hasMessage(104, true));
        assertEquals(Integer.valueOf(3), card.getParam(4));
        assertEquals(Integer.valueOf(200), card.getParam(0));
    }

    private boolean hasMessage(int code, boolean success) {
        for (Object event : events) {
            if (event instanceof MessageEvent && ((MessageEvent) event).getCode() == code
                    && ((MessageEvent) event).success == success) {
                return true;
            }
        }
        return false;
    }

    private boolean hasEvent(Class<?> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the header as unsigned: 0x92 held in a signed byte is negative and would never
     * equal the int 0x92.
     */
    private static boolean receivedFrame(StandInSoundCard card, int head) {
        for (byte[] frame : card.getFrames()) {
            if ((frame[0] & 0xFF) == head) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper (BleService's MAIN-thread subscriptions) until the condition holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets work off the main thread move forward between looper passes.
            Thread.sleep(20);
        }
    }
}

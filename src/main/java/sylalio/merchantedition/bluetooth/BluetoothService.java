/*
 * Manages one printer connection at a time through two worker threads. connect() starts a
 * ConnectThread that opens an RFCOMM socket; on success, connected() hands the socket to a
 * ConnectedThread that reads until the stream ends. connectThread, connectedThread and state are
 * shared by the caller and both threads, and are guarded by the service's monitor. A thread that
 * finds it is no longer the current one ends silently instead of reporting. write() and the
 * ESC/POS helpers send only while connected, and stop() or a new connect() closes both sockets.
 */
package sylalio.merchantedition.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial-port (SPP) connection to an ESC/POS receipt printer, in the manner of Android's
 * BluetoothChat sample. Reports to the handler: what 1 = state change (arg1 = new state,
 * 3 = connected), 2 = bytes read (arg1 = count, obj = buffer), 3 = bytes written (obj),
 * 4 = device name (data "device_name"), 5 = message to show (data "toast").
 */
public class BluetoothService {

    /**
     * Service-record UUID of the serial-port profile; createRfcommSocketToServiceRecord finds the
     * printer's service by it.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * No state 1 exists here: state goes from 0 to 2 on connect() and to 3 once the socket is up,
     * and listeners get these values in arg1.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_READ = 2;
    private static final int MESSAGE_WRITE = 3;
    private static final int MESSAGE_DEVICE_NAME = 4;
    private static final int MESSAGE_TOAST = 5;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the manager is missing; adapter can still be null
        // on a device without Bluetooth, which run() checks before cancelling discovery.
        this.adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
    }

    /**
     * Each change is also posted to the handler, so listeners see every transition, including a
     * repeated 0 when stop() is called while already idle.
     */
    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return state;
    }

    /** Drops any current connection and connects to the device in the background. */
    public synchronized void connect(BluetoothDevice device) {
        // Old threads are cancelled first so that at most one attempt or live connection exists;
        // the replaced ConnectThread then finds itself stale and stays silent.
        cancelThreads();
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(STATE_CONNECTING);
    }

    /** Closes the connecting and connected sockets. */
    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Not synchronized itself; only connect() and stop() call it, and both hold the lock. Closing
     * the sockets makes a blocked connect() or read() in those threads throw and end.
     */
    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * Runs on the ConnectThread once its socket is connected. If connect() or stop() replaced that
     * thread meanwhile, the socket is closed and nothing is reported. Opening the streams can
     * throw, and run() then treats the attempt as failed.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) throws IOException {
        if (connectThread != Thread.currentThread()) {
            socket.close();
            return;
        }
        connectedThread = new ConnectedThread(socket);
        connectThread = null;
        connectedThread.start();
        // The device name is posted before state 3, so the handler knows which printer it is by
        // the time it sees the connected state.
        Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    /**
     * Clears both references under the lock, then posts the toast and state 0 outside it; the
     * calling thread closes its own socket.
     */
    private void failed(String text) {
        synchronized (this) {
            connectThread = null;
            connectedThread = null;
        }
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString("toast", text);
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(STATE_NONE);
    }

    /** Sends the bytes to the printer; does nothing unless connected. */
    public void write(byte[] out) {
        // The current thread is read under the lock but written to outside it, so a slow write
        // does not block connect() or stop(). If the connection is dropped in between, the write
        // fails on the closed socket and is reported as lost.
        ConnectedThread r;
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return;
            }
            r = connectedThread;
        }
        r.write(out);
    }

    /** 2 = double width, anything else (3) = normal size (ESC/POS GS ! n). */
    public void printSize(int size) {
        write(new byte[]{0x1D, 0x21, (byte) (size == 2 ? 0x10 : 0x00)});
    }

    /** Centres the following lines (ESC a 1). */
    public void printCenter() {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    /** Left-aligns the following lines (ESC a 0). */
    public void printLeft() {
        write(new byte[]{0x1B, 0x61, 0x00});
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                if (adapter != null) {
                    // Discovery is cancelled before connecting, because an ongoing scan slows a
                    // Bluetooth connection.
                    adapter.cancelDiscovery();
                }
                socket.connect();
                connected(socket, device);
            } catch (IOException | SecurityException e) {
                // SecurityException covers a missing Bluetooth permission. The socket is closed
                // first, and failure is reported only if this is still the current attempt, so a
                // cancelled attempt ends quietly.
                cancel();
                synchronized (BluetoothService.this) {
                    if (connectThread != this) {
                        return;
                    }
                }
                failed("Unable to connect device");
            }
        }

        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream in;
        private final OutputStream out;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            this.socket = socket;
            this.in = socket.getInputStream();
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                int bytes;
                while ((bytes = in.read(buffer)) != -1) {
                    // Each chunk is cloned before posting because the next read reuses the buffer;
                    // arg1 tells how many of its bytes are valid.
                    handler.obtainMessage(MESSAGE_READ, bytes, -1, buffer.clone()).sendToTarget();
                }
            } catch (IOException ignored) {
            }
            // Reached when the printer ends the stream with -1 or the socket fails or is closed.
            // Loss is reported only if this thread is still the live connection.
            cancel();
            synchronized (BluetoothService.this) {
                if (connectedThread != this) {
                    return;
                }
            }
            failed("Device connection was lost");
        }

        void write(byte[] buffer) {
            try {
                out.write(buffer);
                out.flush();
                // The handler gets the caller's own array, not a copy.
                handler.obtainMessage(MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
                // failed() clears connectedThread before the socket closes, so the read loop that
                // then ends finds itself replaced and does not report the loss a second time.
                failed("Device connection was lost");
                cancel();
            }
        }

        void cancel() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}

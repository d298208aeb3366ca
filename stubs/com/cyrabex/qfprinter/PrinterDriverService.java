// Stand-in for the kitchen-printer driver's service (com.cyrabex.qfprinter), which no registry
// serves. It drives plain printers: a network printer is opened over TCP at its address and port,
// a Bluetooth printer through the Bluetooth adapter when it is paired; the outcome of an open is
// broadcast as "action.connect.status" (3 connected, 6 failed, 7 lost), as the app expects of the
// driver. What each printer was sent (ESC/POS data, test pages) is written to the printer and kept
// per printer id, so that a run can read it back.
package com.cyrabex.qfprinter;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.cyrabex.qfprinter.command.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Imitates the printer driver's bound service: openPort rejects an id that is already open and any
 * port type but 3 or 4, then opens on a background thread, a TCP socket with a two-second timeout
 * for 3 or a paired-device check for 4, and broadcasts 3 or 6. A Bluetooth port is recorded with a
 * null socket, so its data only goes to the buffer. Each successful write is appended to a per-id
 * buffer that getPrinted reads back, and a failed socket write closes the port and broadcasts 7.
 * queryPrinterStatus ignores its timeout.
 */
public class PrinterDriverService extends Service {

    private static final int CONNECT_TIMEOUT = 2000;

    /** Open ports by printer id; a Bluetooth port has no socket. */
    private final Map<Integer, Socket> ports = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> printed = new HashMap<>();

    private final PrinterService.Stub binder = new PrinterService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String address, int portNumber) {
            synchronized (PrinterDriverService.this) {
                if (ports.containsKey(printerId)) {
                    return Common.ERROR_CODE.DEVICE_ALREADY_OPEN.ordinal();
                }
            }
            if (portType != 3 && portType != 4) {
                return Common.ERROR_CODE.NO_PRINTER.ordinal();
            }
            new Thread(() -> open(printerId, portType, address, portNumber), "qfprinter-open").start();
            return Common.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            close(printerId);
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeout) {
            synchronized (PrinterDriverService.this) {
                return ports.containsKey(printerId) ? 0 : 1;
            }
        }

        @Override
        public int sendEscCommand(int printerId, String base64Command) {
            return write(printerId, Base64.decode(base64Command, Base64.DEFAULT)).ordinal();
        }

        @Override
        public int printeTestPage(int printerId) {
            String page = "\u001b@Printer test page\nPrinter " + printerId + " is ready.\n\n\n";
            return write(printerId, page.getBytes(StandardCharsets.US_ASCII)).ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Integer printerId : ports.keySet().toArray(new Integer[0])) {
            close(printerId);
        }
    }

    /** The bytes a printer was sent since this driver started. */
    public synchronized byte[] getPrinted(int printerId) {
        ByteArrayOutputStream paper = printed.get(printerId);
        return paper == null ? new byte[0] : paper.toByteArray();
    }

    private void open(int printerId, int portType, String address, int portNumber) {
        Socket socket = null;
        boolean opened;
        if (portType == 3) {
            socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, portNumber), CONNECT_TIMEOUT);
                opened = true;
            } catch (IOException | IllegalArgumentException e) {
                opened = false;
            }
        } else {
            opened = isPaired(address);
        }
        if (opened) {
            synchronized (this) {
                ports.put(printerId, socket);
            }
        }
        broadcastStatus(printerId, opened ? 3 : 6);
    }

    private static boolean isPaired(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getAddress().equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }

    private Common.ERROR_CODE write(int printerId, byte[] data) {
        Socket socket;
        synchronized (this) {
            if (!ports.containsKey(printerId)) {
                return Common.ERROR_CODE.PORT_NOT_OPEN;
            }
            socket = ports.get(printerId);
        }
        if (socket != null) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(data);
                out.flush();
            } catch (IOException e) {
                close(printerId);
                broadcastStatus(printerId, 7);
                return Common.ERROR_CODE.FAILED;
            }
        }
        synchronized (this) {
            ByteArrayOutputStream paper = printed.get(printerId);
            if (paper == null) {
                paper = new ByteArrayOutputStream();
                printed.put(printerId, paper);
            }
            paper.write(data, 0, data.length);
        }
        return Common.ERROR_CODE.SUCCESS;
    }

    private void close(int printerId) {
        Socket socket;
        synchronized (this) {
            socket = ports.remove(printerId);
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void broadcastStatus(int printerId, int status) {
        Intent intent = new Intent("action.connect.status");
        intent.setPackage(getPackageName());
        intent.putExtra("printer.id", printerId);
        intent.putExtra("connect.status", status);
        sendBroadcast(intent);
    }
}

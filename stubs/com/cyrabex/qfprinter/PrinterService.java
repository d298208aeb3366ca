// Stand-in for the kitchen-printer driver's AIDL interface (com.cyrabex.qfprinter), which no
// registry serves. asInterface returns only an implementation living in the same process (the
// driver's service, PrinterDriverService), no remote proxy.
package com.cyrabex.qfprinter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PrinterService extends IInterface {

    /** Opens the port of the printer; returns a Common.ERROR_CODE ordinal. */
    int openPort(int printerId, int portType, String address, int portNumber) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** Status bits: 1 offline, 2 no paper, 4 cover open, 8 error, 0x10 query timeout. */
    int queryPrinterStatus(int printerId, int timeout) throws RemoteException;

    /** Sends Base64-encoded ESC/POS bytes; returns a Common.ERROR_CODE ordinal. */
    int sendEscCommand(int printerId, String base64Command) throws RemoteException;

    int printeTestPage(int printerId) throws RemoteException;

    abstract class Stub extends Binder implements PrinterService {
        public static final String DESCRIPTOR = "com.cyrabex.qfprinter.aidl.PrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Any binder without a local PrinterService gives null here, while an AIDL-generated
            // asInterface wraps such a remote binder in a Proxy.
            return local instanceof PrinterService ? (PrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Paired devices arrive as one list while newly found ones arrive one at a time until
 * discoveryFinish; four callbacks mirror the adapter's on, off, turning-on and turning-off states,
 * and others report a connected printer, binding or a device-id error.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;

import java.util.List;

/**
 * The Bluetooth printer screen: paired and newly found devices, the adapter state and binding.
 */
public interface PrinterBluetoothView extends BaseUiLogicView {

    void showNotBindPrinterView();

    void showBindSuccessView();

    void showGetDeviceIdError();

    void showDialog(String message);

    void showRightView();

    void addNewDeviceModel(PrinterBluetoothModel model);

    void addPairedDevicesModel(List<PrinterBluetoothModel> models);

    void discoveryFinish();

    void bluetoothTurnOn();

    void bluetoothTurnOff();

    void bluetoothTurningOn();

    void bluetoothTurningOff();

    void notifyConnectPrinterSuccess(PrinterBluetoothModel model);

    void showNoPairedDevicesModel();
}

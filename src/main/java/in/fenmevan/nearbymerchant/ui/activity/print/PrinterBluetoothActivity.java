/*
 * Hosts the Bluetooth printer fragment and gives it a printer component built from the application
 * component and this activity.
 */
package in.fenmevan.nearbymerchant.ui.activity.print;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerPrinterComponent;
import in.fenmevan.nearbymerchant.di.components.PrinterComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

/**
 * Hosts PrinterBluetoothFragment.
 */
public class PrinterBluetoothActivity extends BaseActivity implements HasComponent<PrinterComponent> {

    public static Intent getCallingIntent(Context context) {
        // No extras are needed, because the fragment is created with no arguments.
        return new Intent(context, PrinterBluetoothActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A new fragment is created with no arguments.
        return PrinterBluetoothFragment.createFragment();
    }

    @Override
    public PrinterComponent getComponent() {
        // Each call builds a new component. It has no module beyond the activity module.
        return DaggerPrinterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }
}

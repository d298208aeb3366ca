/*
 * Hosts the printer settings screen. onCreate creates a PrinterSettingFragment, onCreateFragment
 * returns it, and getComponent builds a PrinterComponent from the application component and an
 * ActivityModule bound to this activity.
 */
package in.fenmevan.nearbymerchant.ui.activity.print;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerPrinterComponent;
import in.fenmevan.nearbymerchant.di.components.PrinterComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

/**
 * 打印机设置界面
 */

public class PrinterSettingActivity extends BaseActivity implements HasComponent<PrinterComponent> {

    /**
     * Assigned after super.onCreate; onCreateFragment returns whatever this holds at the moment it
     * is called.
     */
    private PrinterSettingFragment printerSettingFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PrinterSettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printerSettingFragment = PrinterSettingFragment.createFragment();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return printerSettingFragment;
    }

    @Override
    public PrinterComponent getComponent() {
        // No extra feature module is added here, unlike the pay screens' PayModule, and each call
        // builds a new component.
        return DaggerPrinterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }
}

/*
 * Dagger component for the printer setup fragments, built from an ActivityModule and the
 * ApplicationComponent. It has no data module, so every field these fragments inject must come
 * from the Activity binding, a binding that ApplicationComponent exposes, or a class with an
 * @Inject constructor.
 */
package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterChooseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterSunmiFragment;

@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PrinterComponent {

    void inject(PrinterSettingFragment printerSettingFragment);

    void inject(PrinterChooseFragment printerChooseFragment);

    void inject(PrinterBluetoothFragment printerBluetoothFragment);

    void inject(PrinterSunmiFragment printerSunmiFragment);
}

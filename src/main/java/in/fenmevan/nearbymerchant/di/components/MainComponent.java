/*
 * Injects the main activity and its home, service, profile, web and message-list fragments.
 */
package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.MainModule;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.fragment.HomeFragmentNew;
import in.fenmevan.nearbymerchant.ui.fragment.HomeServiceFragment;
import in.fenmevan.nearbymerchant.ui.fragment.MeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.ui.fragment.message.DataMsgListFragment;
import in.fenmevan.nearbymerchant.ui.fragment.message.SystemMsgListFragment;

/**
 * Dependent on ApplicationComponent, so its builder needs that instance; bindings come from
 * ActivityModule, MainModule and ApplicationComponent's provision methods.
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MainModule.class})
public interface MainComponent {

    void inject(MainActivity mainActivity);

    void inject(HomeFragmentNew homeFragmentNew);

    void inject(HomeServiceFragment homeServiceFragment);

    void inject(MeFragment meFragment);

    // ManageComponent also declares an inject for WebLogicFragment, so each of the two graphs must
    // satisfy all of its @Inject fields or Dagger fails at compile time.
    void inject(WebLogicFragment webLogicFragment);

    void inject(DataMsgListFragment dataMsgListFragment);

    void inject(SystemMsgListFragment systemMsgListFragment);
}

package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightPreFragment;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ManageModule.class})
public interface ManageComponent {

    void inject(WebLogicFragment webLogicFragment);

    void inject(MemberRightPreFragment memberRightPreFragment);
}

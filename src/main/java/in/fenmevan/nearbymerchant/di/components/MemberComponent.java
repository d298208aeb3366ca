package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightGuideFragment;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MemberModule.class})
public interface MemberComponent {

    void inject(MemberRightGuideFragment memberRightGuideFragment);

    void inject(MemberRightCreateFragment memberRightCreateFragment);

    void inject(MemberRightDetailFragment memberRightDetailFragment);
}

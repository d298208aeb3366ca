package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MemberModule.class})
public interface MemberComponent {
}

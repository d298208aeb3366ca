package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PayModule.class})
public interface PayComponent {
}

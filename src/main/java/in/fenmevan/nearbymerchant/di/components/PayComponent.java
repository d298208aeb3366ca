/*
 * Dagger component for the payment screens and the two payment views. The generated builder needs
 * an ActivityModule wrapping the host Activity and the ApplicationComponent; Dagger can build
 * PayModule itself because it has a no-argument constructor. Each inject call fills the @Inject
 * fields of the object passed in. PayModule's Context parameters can only be met from
 * ApplicationComponent, because ActivityModule provides nothing but the Activity.
 */
package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.ui.fragment.PayResultFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundConfirmFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundResultFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.TradeListFragment;
import in.fenmevan.nearbymerchant.widget.QrcodePayView;
import in.fenmevan.nearbymerchant.widget.ScanPayView;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PayModule.class})
public interface PayComponent {

    void inject(AcquiringActivityOld acquiringActivityOld);

    void inject(QrcodePayView qrcodePayView);

    void inject(ScanPayView scanPayView);

    void inject(PayResultFragment payResultFragment);

    void inject(TradeListFragment tradeListFragment);

    void inject(PayRefundDetailFragment payRefundDetailFragment);

    void inject(PayRefundConfirmFragment payRefundConfirmFragment);

    void inject(PayRefundResultFragment payRefundResultFragment);
}

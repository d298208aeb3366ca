package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a Baidu order close. Code and messages are in BasePayEntity.
 */
public class BaiduCancelEntity extends BasePayEntity {

}

package in.fenmevan.nearbymerchant.data.entity;

import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

/**
 * Reply of the printer bind requests.
 */
public class BindPrinterResponse extends ResponseDataWrapper<Object> {
}

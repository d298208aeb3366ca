package in.fenmevan.nearbymerchant.model;

/**
 * Base of the display models that the screens render.
 */
public class BaseModel {
}

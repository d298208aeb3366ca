/*
 * Subclass of ParseDomainDataException that only forwards the Context, so its message comes from
 * that parent, and a catch of the parent type also catches this one.
 */
package in.fenmevan.nearbymerchant.data.exception;

import android.content.Context;

import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

/**
 * A reply whose values do not map onto the screen's model; its message is the data-parse error.
 */
public class ParamsMappingException extends ParseDomainDataException {

    public ParamsMappingException(Context context) {
        super(context);
    }
}

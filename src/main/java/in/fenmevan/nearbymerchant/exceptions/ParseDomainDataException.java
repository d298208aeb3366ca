/*
 * Exception used as a RequestException whose message is either a localized parse-failure string
 * resource or caller-supplied raw text.
 */
package in.fenmevan.nearbymerchant.exceptions;

import android.content.Context;

import com.cyrabex.essential.exception.RequestException;

import in.fenmevan.nearbymerchant.R;

public class ParseDomainDataException extends RequestException {


    private String message;

    private String rawMessage;

    public ParseDomainDataException(Context context) {
        super(context.getString(R.string.data_parse_er_please_try));
        this.message = context.getString(R.string.data_parse_er_please_try);
    }

    public ParseDomainDataException(String rawMessage) {
        super(rawMessage);
        this.rawMessage = rawMessage;
    }

    /**
     * Returns the message field, which only the Context constructor assigns, not the superclass
     * message.
     */
    @Override
    public String getMessage() {
        return message;
    }
}

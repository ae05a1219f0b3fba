/*
 * Wraps a Move_Mail request model as the only child element of soap:Body, for Simple XML to
 * serialize.
 */
package com.bririlor.sxsf.NetWork.request.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class EMailRequestBody {
    @Element(name = "Move_Mail", required = false)
    public EMailRequestModel requestModel;

    public EMailRequestBody(EMailRequestModel requestModel) {
        this.requestModel = requestModel;
    }
}

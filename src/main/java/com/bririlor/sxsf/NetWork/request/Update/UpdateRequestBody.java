/*
 * Wraps a Move_Update request model as the only child element of soap:Body, for Simple XML to
 * serialize.
 */
package com.bririlor.sxsf.NetWork.request.Update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class UpdateRequestBody {
    @Element(name = "Move_Update", required = false)
    public UpdateRequestModel requestModel;

    public UpdateRequestBody(UpdateRequestModel requestModel) {
        this.requestModel = requestModel;
    }
}

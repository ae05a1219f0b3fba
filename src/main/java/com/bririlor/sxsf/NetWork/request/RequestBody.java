/*
 * Wraps a RequestModel so Simple XML writes it as the Move_GetDate element inside soap:Body;
 * strict=false lets reading skip unmatched elements.
 */
package com.bririlor.sxsf.NetWork.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class RequestBody {
    @Element(name = "Move_GetDate", required = false)
    public RequestModel requestModel;

    public RequestBody(RequestModel requestModel) {
        this.requestModel = requestModel;
    }
}

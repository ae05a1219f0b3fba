/*
 * Wraps a ByteRequestModel so Simple XML writes it as the Move_GetByte element inside soap:Body;
 * strict=false lets reading skip unmatched elements.
 */
package com.bririlor.sxsf.NetWork.request.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class ByteRequestBody {
    @Element(name = "Move_GetByte", required = false)
    public ByteRequestModel requestModel;

    public ByteRequestBody(ByteRequestModel requestModel) {
        this.requestModel = requestModel;
    }
}

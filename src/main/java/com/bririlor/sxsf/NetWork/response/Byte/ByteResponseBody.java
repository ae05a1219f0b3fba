/*
 * Maps a SOAP Body on read, keeping its optional Move_GetByteResponse child and ignoring other
 * children.
 */
package com.bririlor.sxsf.NetWork.response.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class ByteResponseBody {

    @Element(name = "Move_GetByteResponse", required = false)
    public ByteResponseModel responseModel;
}

/*
 * Maps a SOAP Body on read, keeping its optional Move_UpdateResponse child and ignoring other
 * children.
 */
package com.bririlor.sxsf.NetWork.response.Update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class UpdateResponseBody {

    @Element(name = "Move_UpdateResponse", required = false)
    public UpdateResponseModel responseModel;
}

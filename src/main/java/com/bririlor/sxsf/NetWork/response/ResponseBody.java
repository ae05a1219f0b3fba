/*
 * Maps a SOAP Body on read, keeping its optional Move_GetDateResponse child and ignoring other
 * children.
 */
package com.bririlor.sxsf.NetWork.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class ResponseBody {

    @Element(name = "Move_GetDateResponse", required = false)
    public ResponseModel responseModel;
}

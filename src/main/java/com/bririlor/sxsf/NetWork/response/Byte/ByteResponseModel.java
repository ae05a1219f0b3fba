/*
 * Reads Move_GetByteResponse: the Move_GetByteResult text goes into result, which stays null when
 * absent, and any xmlns attribute goes into nameSpace.
 */
package com.bririlor.sxsf.NetWork.response.Byte;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Move_GetByteResponse")
public class ByteResponseModel {
    @Element(name = "Move_GetByteResult", required = false)
    public String result;
    @Attribute(empty = "http://tempuri.org/", name = "xmlns", required = false)
    public String nameSpace;

}

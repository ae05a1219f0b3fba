package com.bririlor.sxsf.NetWork.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope of a reply; prefixes are not part of the names read.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelope {
    @Element(name = "Body", required = false)
    public ResponseBody responseBody;
}

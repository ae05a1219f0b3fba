package com.bririlor.sxsf.NetWork.response.Update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope of a reply; prefixes are not part of the names read.
 */
@Root(name = "Envelope", strict = false)
public class UpdateResponseEnvelope {
    @Element(name = "Body", required = false)
    public UpdateResponseBody updateResponseBody;
}

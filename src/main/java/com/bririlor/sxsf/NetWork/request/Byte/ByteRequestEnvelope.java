/*
 * Simple XML root that writes a soap:Envelope element declaring the xsi, xsd and soap prefixes,
 * with one ByteRequestBody as its soap:Body; ApiStore.getByte posts it.
 */
package com.bririlor.sxsf.NetWork.request.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The SOAP 1.1 envelope around the ByteRequestBody.
 */
@Root(name = "soap:Envelope")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
        @Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
})
public class ByteRequestEnvelope {
    // With required false, a null body is left out of the XML instead of failing the write.
    @Element(name = "soap:Body", required = false)
    public ByteRequestBody body;

    public ByteRequestEnvelope(ByteRequestBody body) {
        this.body = body;
    }
}

/*
 * Simple XML root that writes a soap:Envelope element declaring the xsi, xsd and soap prefixes,
 * with one EMailRequestBody as its soap:Body; ApiStore.Mail posts it.
 */
package com.bririlor.sxsf.NetWork.request.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The SOAP 1.1 envelope around the EMailRequestBody.
 */
@Root(name = "soap:Envelope")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
        @Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
})
public class EMailRequestEnvelope {
    // With required false, a null body is left out of the XML instead of failing.
    @Element(name = "soap:Body", required = false)
    public EMailRequestBody body;

    public EMailRequestEnvelope(EMailRequestBody body) {
        this.body = body;
    }
}

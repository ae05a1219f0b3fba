/*
 * Maps a SOAP Body on read, keeping its optional Move_MailResponse child and ignoring other
 * children.
 */
package com.bririlor.sxsf.NetWork.response.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class EMailResponseBody {

    @Element(name = "Move_MailResponse", required = false)
    public EMailResponseModel responseModel;
}

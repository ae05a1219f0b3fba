/*
 * Reads Move_MailResponse: the Move_MailResult text goes into result, which stays null when
 * absent, and any xmlns attribute goes into nameSpace.
 */
package com.bririlor.sxsf.NetWork.response.mail;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Move_MailResponse")
public class EMailResponseModel {
    @Element(name = "Move_MailResult", required = false)
    public String result;
    @Attribute(empty = "http://tempuri.org/", name = "xmlns", required = false)
    public String nameSpace;

}

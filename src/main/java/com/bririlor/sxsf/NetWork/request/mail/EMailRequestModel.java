/*
 * Holds the five string fields written as child elements of Move_Mail, which is placed in the
 * tempuri.org namespace.
 */
package com.bririlor.sxsf.NetWork.request.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root(name = "Move_Mail", strict = false)
public class EMailRequestModel {
    @Element(name = "Code", required = false)
    public String Code = "";
    @Element(name = "Info", required = false)
    public String Info = "";
    @Element(name = "SNum", required = false)
    public String SNum = "";
    @Element(name = "yhnm", required = false)
    public String yhnm = "";
    @Element(name = "ipdz", required = false)
    public String ipdz = "";

    /**
     * Each argument overwrites the empty-string default, so a null argument leaves that field
     * null, and Simple XML then omits the optional element rather than writing it empty.
     */
    public EMailRequestModel(String Code, String Info, String SNum,
                             String yhnm, String ipdz) {
        this.Code = Code;
        this.Info = Info;
        this.SNum = SNum;
        this.yhnm = yhnm;
        this.ipdz = ipdz;

    }


}

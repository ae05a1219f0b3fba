/*
 * Parameters of the Move_GetByte call, each serialized by Simple XML as a child element under the
 * namespace declared on the class.
 */
package com.bririlor.sxsf.NetWork.request.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root(name = "Move_GetByte", strict = false)
public class ByteRequestModel {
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
     * Replaces every "" default with the given argument, null included; required=false lets Simple
     * XML write a null field without failing.
     */
    public ByteRequestModel(String Code, String Info, String SNum, String yhnm, String ipdz) {
        this.Code = Code;
        this.Info = Info;
        this.SNum = SNum;
        this.yhnm = yhnm;
        this.ipdz = ipdz;
    }
}

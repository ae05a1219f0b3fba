/*
 * Retrofit interface in which four methods POST a SOAP envelope to the same service path and
 * differ only in the SOAPAction header, which selects the server method, and in their envelope
 * types. The GET method fetches any URL and returns the raw response together with its status.
 */
package com.bririlor.sxsf.NetWork.Api;

import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.RequestEnvelope;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.mail.EMailRequestEnvelope;
import com.bririlor.sxsf.NetWork.response.Byte.ByteResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.Update.UpdateResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.mail.EMailResponseEnvelope;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The OA server's SOAP service (one POST per method) and a plain GET for other URLs.
 */
public interface ApiStore {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that builds this
     * interface.
     */
    String SERVICE = "WebServer/MoaService/MoaService.asmx";

    /**
     * The action string in the header has to name the server method the envelope is meant for.
     */
    @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: \"http://tempuri.org/Move_GetDate\""})
    @POST(SERVICE)
    Observable<ResponseEnvelope> GetData(@Body RequestEnvelope requestEnvelope);

    @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: \"http://tempuri.org/Move_Update\""})
    @POST(SERVICE)
    Observable<UpdateResponseEnvelope> Update(@Body UpdateRequestEnvelope requestEnvelope);

    @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: \"http://tempuri.org/Move_Mail\""})
    @POST(SERVICE)
    Observable<EMailResponseEnvelope> Mail(@Body EMailRequestEnvelope requestEnvelope);

    @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: \"http://tempuri.org/Move_GetByte\""})
    @POST(SERVICE)
    Observable<ByteResponseEnvelope> getByte(@Body ByteRequestEnvelope requestEnvelope);

    @GET
    Observable<Response<ResponseBody>> getData(@Url String url);
}

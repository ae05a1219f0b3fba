package com.bririlor.sxsf.NetWork.retrafit;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.bririlor.sxsf.NetWork.Api.ApiStore;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.NetWork.download.interceptor.DownloadProgressInterceptor;
import com.bririlor.sxsf.NetWork.download.network.DownloadService;
import com.bririlor.sxsf.Utils.Config;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class NetWorkClient {
    private static ApiStore apiStore;
    private static DownloadService downloadService;
    private static NetWorkClient netWorkClient;
    private static Context mContext;
    private static final String BASE_CACHE_PATH = "CacheResponse";
    //网络配置拦截器
    private static Interceptor definterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain
                    .request();
            Request build = request.newBuilder()
                    .build();
            return chain.proceed(build);
        }
    };

    //默认的缓存策略配置拦截器
    private static Interceptor defcacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException
        {

            Request request = chain.request();
            if(!NetWorkUtil.isConnect(mContext))
            {
                request = request
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            Response responseLatest;
            if (NetWorkUtil.isConnect(mContext))
            {
                int maxAge=0;
                responseLatest = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            }
            else
            {
                int maxStale=60*60*72;
                responseLatest = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return responseLatest;
        }
    };
    public static synchronized void getInstance(Context context)
    {
        if(context!=null)
            mContext=context;
        if(netWorkClient==null)
        {
            netWorkClient=new NetWorkClient();
        }
    }
    public static ApiStore getApiService()
    {
        if(apiStore==null)
        {
            apiStore=createService(ApiStore.class);
        }
        return apiStore;
    }
    public static DownloadService getDownloadService()
    {
        if(downloadService==null)
        {
            downloadService=createServiceDownload(DownloadService.class);
        }
        return downloadService;
    }

    private static Cache defcache() {
        //设置缓存路径
        //设置缓存大小 10M
        final int cacheSize = 10 * 1024 * 1024;
        if (mContext==null)
        {
            throw new NullPointerException("未初始");
        }
        return new Cache(PathUtils.getDiskCacheDir(mContext, BASE_CACHE_PATH), cacheSize);
    }

    private static OkHttpClient.Builder getdefOkhttp()
    {
        HttpLoggingInterceptor logging = new  HttpLoggingInterceptor();
        logging.setLevel( HttpLoggingInterceptor.Level.BODY );
        //配置okhttp
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(3000, TimeUnit.SECONDS);
        okHttpClient.readTimeout(3000,TimeUnit.SECONDS);
        okHttpClient.writeTimeout(3000,TimeUnit.SECONDS);
        okHttpClient.addInterceptor(definterceptor);


            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                String password = "password";

                char[] passwordCharArray = password.toCharArray();
                KeyStore keyStore = newEmptyKeyStore(passwordCharArray);
                InputStream inputStream1 =new okio.Buffer()
                        .writeUtf8("" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "")
                        .inputStream();
                InputStream inputStream2 =new okio.Buffer()
                        .writeUtf8("" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "")
                        .inputStream();
                InputStream[] certificateInputStreams = {inputStream1,inputStream2};

                int index = 0;
                for (InputStream certificateInputStream : certificateInputStreams) {
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(
                            certificateAlias, certificateFactory.generateCertificate(certificateInputStream));
                }
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(keyStore,passwordCharArray);
                SSLContext sslContext=SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:"
                            + Arrays.toString(trustManagers));
                }
                okHttpClient.sslSocketFactory(sslContext.getSocketFactory(),(X509TrustManager) trustManagers[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }

        okHttpClient.addInterceptor(logging);
        okHttpClient.retryOnConnectionFailure(true);
        return okHttpClient;
    }
    private static OkHttpClient getDownloadOkhttp()
    {

        //配置okhttp
        return new OkHttpClient().newBuilder()
                .readTimeout(1000, TimeUnit.SECONDS)
                .connectTimeout(1000, TimeUnit.SECONDS)
                .addInterceptor(new DownloadProgressInterceptor()) //添加下载进度拦截器
                .build();
    }
    private static <T> T createService(Class<T> serviceClass) {
        OkHttpClient.Builder okHttpClient=getdefOkhttp();
        okHttpClient.cache(defcache());
        okHttpClient.addInterceptor(defcacheInterceptor);
        okHttpClient.addNetworkInterceptor(defcacheInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(okHttpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create(new Persister(new AnnotationStrategy())))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //RxJava调用适配器
                .build();
        return retrofit.create(serviceClass);
    }
    private static <T> T createServiceDownload(Class<T> serviceClass)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(getDownloadOkhttp())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .callbackExecutor(Executors.newFixedThreadPool(1))
                .build();
        return retrofit.create(serviceClass);
    }
    private static KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        try {
            InputStream in = null; // By convention, 'null' creates an empty key store.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

package com.bririlor.sxsf.NetWork.download.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bririlor.sxsf.NetWork.download.interceptor.DownloadProgressInterceptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitMananger {
    // Retrofit callbacks run on this single worker thread, not the main thread, so views must be
    // updated through the main thread. Every service shares it.
    private static final ExecutorService executorService = Executors.newFixedThreadPool(1);

    public static DownloadService createService() {

        /*
        * 通过设置请求拦截器，实现下载进度的监听
        */
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new DownloadProgressInterceptor())
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .create();

        // The base URL is used only for relative paths; a full address passed to downloadFile
        // replaces it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl
                ("http://files.example/download/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(executorService)
                .build();
        /*
        * 创建定义的service类
        */
        // Each call builds a new client and Retrofit instance.
        return retrofit.create(DownloadService.class);
    }
}

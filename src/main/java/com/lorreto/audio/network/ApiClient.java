/*
 * Builds the app's HTTP stack: an OkHttp client with fixed timeouts and a header interceptor sits
 * inside a Retrofit instance that parses JSON with a customised Gson and returns RxJava
 * observables, and the ApiService proxy is created from that Retrofit instance. The constructor
 * does all of this once, so getApiService and getGson hand back objects shared by every request
 * made through that client. downloadToFile stands apart: it copies a Retrofit response body onto
 * disk and reports failures only by printing them.
 */
package com.lorreto.audio.network;

import com.lorreto.audio.json.DoubleAdapter;
import com.lorreto.audio.json.IntegerAdapter;
import com.lorreto.audio.json.ListDeserializer;
import com.lorreto.audio.json.LongAdapter;
import com.lorreto.audio.network2.HeaderInterceptor;
import com.lorreto.audio.network2.LoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit client and its ApiService, built against the base URL given by the system
 * property lorreto.baseUrl (by default the service host).
 */
public class ApiClient {
    /**
     * CONNECT_TIMEOUT and READ_TIMEOUT are applied by initRetrofit in seconds.
     */
    public static final long CONNECT_TIMEOUT = 20;

    public static final long READ_TIMEOUT = 40;

    public static final long WRITE_TIMEOUT = 40;
    public static final long MAX_SIZE = 2000000;

    private Gson gson;

    private Retrofit retrofit;

    private ApiService apiService;

    /**
     * Cached client behind getInstance; newInstance never reads or sets it, so each newInstance
     * call builds its own OkHttp and Retrofit objects.
     */
    private static ApiClient instance = null;

    /**
     * Builds the cached client on first use with isFormal true, which includes the logging
     * interceptor, and returns that same object on later calls.
     */
    public static ApiClient getInstance() {
        if(instance == null) {
            instance = new ApiClient(true);
        }
        return instance;
    }

    public static ApiClient newInstance(boolean isFormal) {
        return new ApiClient(isFormal);
    }

    private ApiClient(boolean isFormal) {
        initRetrofit(isFormal);
    }

    private void initRetrofit(boolean isFormal) {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(MAX_SIZE, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
        ;
        // Only clients built with isFormal true get the logging interceptor, and since it is added
        // after HeaderInterceptor, OkHttp calls it second.
        if(isFormal) {
            b.addInterceptor(new LoggingInterceptor());
        }

        // getGson is called here, so the response converter and any later caller of getGson share
        // one Gson instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lorreto.baseUrl", "https://app.tuning-service.example/tuning/"))
                .client(b.build())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public Gson getGson() {
        if (gson == null) {
            // Each number adapter is registered for both the boxed and the primitive type, so an
            // Integer field and an int field are read the same way; the List adapter is a
            // hierarchy adapter, so it also covers subtypes such as ArrayList.
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerAdapter())
                    .registerTypeAdapter(int.class, new IntegerAdapter())
                    .registerTypeAdapter(Double.class, new DoubleAdapter())
                    .registerTypeAdapter(double.class, new DoubleAdapter())
                    .registerTypeAdapter(Long.class, new LongAdapter())
                    .registerTypeAdapter(long.class, new LongAdapter())
                    .registerTypeHierarchyAdapter(List.class, new ListDeserializer())
                    .create();
        }
        return gson;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 将下载的文件写入文件
     */
    public void downloadToFile(Response<ResponseBody> response, File file) {
        // The body is streamed rather than loaded whole: each read fills at most 1024 bytes of buf
        // and only the len bytes read are written, so a 2500-byte body could arrive as 1024, 1024
        // and 452 bytes before read returns -1.
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            response.body().contentLength();


            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            // A file that cannot be opened lands here before anything is written;
            // FileNotFoundException is itself an IOException, but this earlier catch takes it, so
            // the delete below does not run for it.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A copy that stops part way leaves no truncated file behind.
            try {
                // The stream is closed before the delete so the file is no longer held open while
                // it is removed.
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            file.delete();
        } finally {
            // Both streams are closed on every path, each in its own try, so a failure closing fos
            // still lets is be closed.
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Retrofit streaming GET calls that return RxJava observables of raw responses, either for the
 * whole file or starting from a byte range given in the RANGE header.
 */
package com.lorreto.audio.download2;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TaskDownloadApi {
    @GET
    @Streaming
    rx.Observable<Response<ResponseBody>> downloadRange(@Url String fileUrl, @Header("RANGE") String range);

    @Streaming
    @GET
    rx.Observable<Response<ResponseBody>> download(@Url String fileUrl);
}

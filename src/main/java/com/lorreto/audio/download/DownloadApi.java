package com.lorreto.audio.download;

import e.l0;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming
    h.d_2<Response<l0>> downloadRange(@Url String fileUrl, @Header("RANGE") String range);
    @Streaming
    @GET
    h.d_2<Response<l0>> download(@Url String fileUrl);
}

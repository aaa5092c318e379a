/*
 * Retrofit interface that posts a single multipart file part to uploadTestZipFile.php, relative to
 * the base URL.
 */
package com.prilenia.upload;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@Deprecated
public interface UploadService {

    @Multipart
    @POST("uploadTestZipFile.php")
    Call<Object> uploadTestZipFile(@Part MultipartBody.Part file);

}

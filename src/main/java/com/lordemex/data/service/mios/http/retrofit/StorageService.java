/*
 * Uploads files as multipart parts to a numbered store and deletes them by key.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.account.UploadFileRequest;

import okhttp3.MultipartBody;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the storage servers. Stored files are read back at
 * storage/storage/store/{store}/archive?Key={key}.
 */
public interface StorageService {

    /**
     * store is an int here but a String in delete. Both end up as the same path segment.
     */
    @Multipart
    @POST("storage/storage/store/{store}")
    Observable<UploadFileRequest.CompleteResponse> upload(@Path("store") int store, @Part MultipartBody.Part file);

    /**
     * The DELETE sends no body, and the key travels as the Key query parameter.
     */
    @DELETE("storage/storage/store/{store}/archive")
    Observable<Void> delete(@Path("store") String store, @Query("Key") String key);
}

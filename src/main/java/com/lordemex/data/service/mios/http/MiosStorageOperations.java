/*
 * Uploads and deletes files on the storage servers. Each call first fetches the server list, keeps
 * the hosts whose role is "storage", and builds a Retrofit storage service over them before
 * sending its request. A listener records the host the builder changes to, so an upload reply can
 * report which server took the file. With no storage host in the list, the call fails with an
 * IllegalStateException before any request is sent.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.http.retrofit.StorageService;
import com.lordemex.data.service.mios.models.account.UploadFileRequest;
import com.lordemex.data.service.mios.models.config.ServerData;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Files of the account on the servers with role "storage" of the server list, tried in turn.
 */
public class MiosStorageOperations implements StorageOperations {

    private static final String STORAGE_ROLE = "storage";

    private final Configuration configuration;

    /**
     * Package-private; the credentials service builds it with its configuration at that moment.
     */
    MiosStorageOperations(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Observable<UploadFileRequest.CompleteResponse> uploadImage(File file, String fileName, String extension, int storePK) {
        // A one-element array, so the server change listener lambda can write the host; it stays
        // null if the builder never reports a change.
        final String[] serverUsed = new String[1];
        // The MIME type is built from the extension, so "png" gives "image/png"; the form field is
        // named "file".
        final MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName,
                RequestBody.create(MediaType.parse("image/" + extension), file));
        return buildStorageService(serverUsed)
                .flatMap(service -> service.upload(storePK, part))
                .map(response -> {
                    // Set after the reply arrives, so it holds the last host the builder reported
                    // during this upload.
                    response.serverUsed = serverUsed[0];
                    return response;
                });
    }

    @Override
    public Observable<Void> deleteFile(String key, String store) {
        // A throwaway holder, since the delete reply has no field for the server used.
        return buildStorageService(new String[1]).flatMap(service -> service.delete(store, key));
    }

    /**
     * @param serverUsed receives the address of the server the calls went to
     */
    private Observable<StorageService> buildStorageService(String[] serverUsed) {
        return Injection.provideConfigServersHandler().getServersList()
                .map(servers -> {
                    final List<String> hosts = new ArrayList<>();
                    for (ServerData server : servers) {
                        if (STORAGE_ROLE.equals(server.role)) {
                            hosts.add(server.host);
                        }
                    }
                    // Checked inside map, so the exception reaches subscribers as an error of the
                    // returned Observable.
                    if (hosts.isEmpty()) {
                        throw new IllegalStateException("No storage server in the server list");
                    }
                    return MiosRestRetrofitFactoryUtils.buildDefaultServiceBuilder(configuration, hosts.toArray(new String[0]))
                            .setServerChangeListener(newServer -> serverUsed[0] = newServer)
                            .build()
                            .createService(StorageService.class);
                });
    }
}

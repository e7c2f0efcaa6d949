/*
 * Builds a multipart POST holding one file and passes it to PublicInterfacePresenter.send, which
 * adds the stored token, sends asynchronously and unwraps the envelope. The outcome reaches the
 * view's success or error method on the main thread with the caller's tag.
 */
package com.cn.melvono.presenter;

import android.app.Activity;

import com.cn.melvono.presenter.view.FileOperationView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads files as multipart/form-data, one file part per request; the envelope's data is the
 * stored file's URL.
 */
public class FileOperationPresenter {
    private final FileOperationView view;

    public FileOperationPresenter(FileOperationView view) {
        this.view = view;
    }

    public void uploadSingleFileRequest(Activity activity, String field, File file, String url, int tag) {
        // The single part uses field as the form name the server reads and file.getName() as its
        // filename, and is sent as octet-stream whatever the file holds.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(field, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        PublicInterfacePresenter.send(new Request.Builder().url(url).post(body), (ok, text) -> {
            // tag comes back unchanged so one view can tell its uploads apart.
            if (ok) {
                view.FileOperationSuccess(text, tag);
            } else {
                view.FileOperationError(text, tag);
            }
        });
    }
}

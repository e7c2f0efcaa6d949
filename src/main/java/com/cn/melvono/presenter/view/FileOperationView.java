package com.cn.melvono.presenter.view;

/**
 * A screen that uploads files through FileOperationPresenter.
 */
public interface FileOperationView {

    /** result is the stored file's absolute URL (a String). */
    void FileOperationSuccess(Object result, int tag);

    void FileOperationProgress(float progress, int tag);

    void FileOperationError(String error, int tag);
}

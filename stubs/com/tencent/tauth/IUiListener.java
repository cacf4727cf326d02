package com.tencent.tauth;

/**
 * Stand-in for QQ's SDK: told how a QQ call ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

package com.qy.sdk.Interfaces;

import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;

/**
 * Stand-in (stubs/) for the QY ad SDK, an ad service: the answer to RDSDK's init.
 */
public interface ISDKinitialize {
    void initSucceed(RDSDK rdsdk);

    void initError(ErrorCode errorCode);
}

/*
 * Supplies the token that SyncClient and SyncManager check before connecting.
 */
package com.daldenor.sync;

public interface TokenProvider {

    /**
     * 获取令牌.
     */
    String getToken();
}

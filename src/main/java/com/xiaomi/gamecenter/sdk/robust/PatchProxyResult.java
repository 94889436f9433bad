/*
 * Outcome of PatchProxy.proxy: whether a patch ran, and the value it returned.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}

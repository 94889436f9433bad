package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {

    /** Runs the patch when the redirect claims the method; the result then holds what it returned. */
    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        // A null redirect means no patch, and isSupported stays false.
        if (redirect != null && redirect.isSupport(methodNumber)) {
            result.isSupported = true;
            // A patch that returns null still counts as supported; callers must check isSupported,
            // not result.
            result.result = redirect.accessDispatch(current, args);
        }
        return result;
    }
}

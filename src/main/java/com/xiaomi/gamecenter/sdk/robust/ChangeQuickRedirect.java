package com.xiaomi.gamecenter.sdk.robust;

/**
 * Hot-patch hook. A method guarded by PatchProxy runs the patch instead of its own body when the
 * installed redirect claims the method's number.
 */
public interface ChangeQuickRedirect {
    /**
     * Only true here makes PatchProxy call accessDispatch.
     */
    boolean isSupport(int methodNumber);

    /**
     * Its return replaces the method's result, null included.
     */
    Object accessDispatch(Object current, Object[] args);
}

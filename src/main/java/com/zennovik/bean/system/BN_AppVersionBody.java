/*
 * Outer wrapper pairing an updateStatus flag with the nested BN_AppVersion in updateSetupVO.
 * Callers reach the version details through getUpdateSetupVO, which returns null until a value is
 * set.
 */
package com.zennovik.bean.system;

public class BN_AppVersionBody {
    private BN_AppVersion updateSetupVO;
    private boolean updateStatus;

    public BN_AppVersion getUpdateSetupVO() {
        return updateSetupVO;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateSetupVO(BN_AppVersion updateSetupVO) {
        this.updateSetupVO = updateSetupVO;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }
}

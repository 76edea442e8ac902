// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.IsSandboxActivatedReq (no registry serves HMS).
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedReq {
}

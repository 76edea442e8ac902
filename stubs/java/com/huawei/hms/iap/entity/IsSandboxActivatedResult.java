// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.IsSandboxActivatedResult (no registry serves HMS).
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedResult {
}

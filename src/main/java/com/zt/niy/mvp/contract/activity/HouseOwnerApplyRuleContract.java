package com.zt.niy.mvp.contract.activity;

/**
 * Marker that both the house owner apply rule screen and its presenter implement; it declares
 * nothing.
 */
public interface HouseOwnerApplyRuleContract {
}

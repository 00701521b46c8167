package com.fenbetra.driver.activity;

import com.fenbetra.driver.activity.base.BaseUiActivity;

/**
 * 路线规划测试页（更多页的测试入口，仅非生产环境显示）
 */
public class RoutePlanDemo extends BaseUiActivity {
}

package com.common.android.library_common.fragment.utils;

/**
 * 单页相关常量信息存储
 * 
 */
public class PageConstants
{

	/**
	 * 跳转原生页操作
	 */
	public static final int PAGE_JUMP_ORGINAL_ANDROID = 1;
	/**
	 * 跳转h5页操作
	 */
	public static final int PAGE_JUMP_H5 = 2;

	/**
	 * 源码中配置静态相关信息
	 */
	public static final int PAGE_STATIC = 2999;

	/**
	 * 通用插件名称
	 */
	public static final String PLUGIN_COMMON_NAME = "PluginCommon";

	/**
	 * 外链类型
	 */
	public static final int PAGE_OUTER_LINLK = 2023;
}

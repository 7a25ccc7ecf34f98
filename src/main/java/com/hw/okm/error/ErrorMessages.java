/*
 * Turns a server error code into a user-facing Chinese message, preferring any message the server
 * already sent.
 */
package com.hw.okm.error;

import com.hw.okm.utils.TextHelper;

public class ErrorMessages {
	
	public static String getErrorMessage(String code, String msg) {
		// A non-blank msg always wins, even when the code is one of the known ones.
		if (!TextHelper.isBlank(msg)) return msg;

		// Matching is exact and case-sensitive, and calling equals on the literal tolerates a null
		// code.
		if ("A00001".equals(code)) return "未登录";
		if ("A00002".equals(code)) return "没有该用户";
		if ("A00003".equals(code)) return "已被禁言";
		if ("A00010".equals(code)) return "重复关注";
		if ("A00011".equals(code)) return "不能关注自己";
		
		if ("E00001".equals(code)) return "系统错误";
		if ("E00002".equals(code)) return "缺少请求参数";
		if ("E00003".equals(code)) return "参数错误";
		if ("E00004".equals(code)) return "格式错误";
		if ("E00005".equals(code)) return "账号或密码错误";
		if ("E00100".equals(code)) return "密码格式错误";
		if ("E00101".equals(code)) return "手机号格式错误";
		if ("E00102".equals(code)) return "验证请求来源错误";
		if ("E00103".equals(code)) return "缺少手机验证码参数authCode";
		if ("E00104".equals(code)) return "手机号已被注册";
		if ("E00105".equals(code)) return "验证码格式错误";
		if ("E00106".equals(code)) return "验证码不匹配";
		if ("E00107".equals(code)) return "验证码无效";
		if ("E00108".equals(code)) return "验证码已使用";
		if ("E00109".equals(code)) return "验证码已过期";
		if ("E00110".equals(code)) return "该昵称已注册";
		if ("E00115".equals(code)) return "用户信息过期";
		
		// Any code not listed, including null, gets the fallback message.
		return "未知错误";
	}
	
}

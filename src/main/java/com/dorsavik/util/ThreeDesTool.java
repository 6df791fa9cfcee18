package com.dorsavik.util;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ThreeDesTool {

	/**
	 * 3DES加密密码(DESede/ECB/PKCS5Padding)
	 * @param key 密钥, 取UTF-8字节, 不足24字节补0, 超过则截取
	 * @param pwd 密码
	 * @return Base64编码的密文
	 * @throws Exception
	 */
	public static String encodePwd(String key, String pwd) throws Exception {
		byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 24);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(pwd.getBytes("UTF-8")));
	}
}

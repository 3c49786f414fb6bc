package com.gardetor;

/**
 * API 서버 주소 설정. 개발, 실서버 모두 이 기기(127.0.0.1)의 API 서버를 가리킨다.
 */
public class ProjectConfig {

	public static String[] SDK_PGMP_devApiHttpUrlList = { "http://127.0.0.1:18480" };

	public static String[] SDK_PGMP_realApiRandomUrlList = { "http://127.0.0.1:18480" };

}

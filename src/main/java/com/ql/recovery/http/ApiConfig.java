/*
 * Holds two mutable static base URL strings for the HTTP layer.
 */
package com.ql.recovery.http;

public class ApiConfig {
    public static String BASE_URL = "https://service.example/api/";
    public static String BASE_URL_WEBSITE = "https://service.example/";
}

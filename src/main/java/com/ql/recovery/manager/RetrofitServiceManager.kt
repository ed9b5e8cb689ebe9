package com.ql.recovery.manager

import android.content.Context
import com.ql.recovery.config.Config
import com.ql.recovery.http.ApiConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitServiceManager private constructor() {

    private var retrofit: Retrofit? = null

    /**
     * Builds the client. The system property "ql.server.url" (a root address ending in "/")
     * replaces the root of ApiConfig.BASE_URL and BASE_URL_WEBSITE, e.g. to reach a local server.
     */
    fun initRetrofitService(context: Context) {
        System.getProperty("ql.server.url")?.let {
            ApiConfig.BASE_URL = ApiConfig.BASE_URL.replaceFirst(ApiConfig.BASE_URL_WEBSITE, it)
            ApiConfig.BASE_URL_WEBSITE = it
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                if (Config.CLIENT_TOKEN.isNotBlank()) request.header("Authorization", Config.CLIENT_TOKEN)
                request.header("Channel", Config.CHANNEL_ID.toString())
                chain.proceed(request.build())
            }
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit!!.create(service)
    }

    companion object {
        private val instance by lazy { RetrofitServiceManager() }

        @JvmStatic
        fun get(): RetrofitServiceManager = instance
    }
}

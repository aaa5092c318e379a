package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.google.gson.GsonBuilder
import com.prilenia.ui8.bundle.ServerUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiRest {

    /** Where the hub's set-up access point answers: ServerUrl.ATOM_STATIC, unless a test on the stand-ins points it
     *  elsewhere before the first request (atomApiService is built once). */
    @JvmStatic
    var atomUrl: String = ServerUrl.ATOM_STATIC.url

    private fun configAtom(): Retrofit = retrofitConfig(atomUrl)

    val atomApiService: ApiAtomService by lazy {
        initAtom()
    }

    private fun initAtom(): ApiAtomService =
        configAtom().create(ApiAtomService::class.java)

    private fun retrofitConfig(uri: String): Retrofit {
        return Retrofit.Builder().baseUrl(uri)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                       .setLenient()
                       .create()))
            .client(UnsafeOkHttpClient.getUnsafeOkHttpClient())
            .build()
    }

}

/*
 * A fallback for onErrorReturn: any scene-loading error becomes an empty list, so the dashboard
 * still builds.
 */
package com.lordemex.domain.useCases.dashboard.custom

import com.lordemex.domain.useCases.scene.models.HttpSceneData
import io.reactivex.functions.Function

object EmptyScenesOnError : Function<Throwable, List<HttpSceneData>> {
    override fun apply(t: Throwable): List<HttpSceneData> {
        return emptyList()
    }
}

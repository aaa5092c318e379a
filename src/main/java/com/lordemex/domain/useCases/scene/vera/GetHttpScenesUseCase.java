/*
 * Supplies scenes typed as HttpScene in two ways. getScenes reads them synchronously from the
 * cached user data. execute streams them from GetUserDataScenesUseCase and casts each list element
 * by element.
 */
package com.lordemex.domain.useCases.scene.vera;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetHttpScenesUseCase implements UseCase<List<HttpScene>> {

	/**
	 * Returns null when no user data is loaded, and otherwise the cached scene list.
	 */
	public static List<HttpScene> getScenes() {
		HttpUserData data = AccountDevicesSource.getUserData();
		return data == null ? null : data.scenes;
	}

	/**
	 * Every element must be an HttpScene, or the cast throws ClassCastException.
	 */
	private List<HttpScene> toHttpScenes(Iterable<Scene> scenes) {
		List<HttpScene> httpScenes = new ArrayList<>();
		Observable.from(scenes).forEach(scene -> {
			httpScenes.add((HttpScene) scene);
		});
		return httpScenes;
	}

	@Override
	public Observable<List<HttpScene>> execute() {
		return new GetUserDataScenesUseCase().execute().map(this::toHttpScenes);
	}
}

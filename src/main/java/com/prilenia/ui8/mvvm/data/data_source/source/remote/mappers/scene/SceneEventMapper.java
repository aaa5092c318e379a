/*
 * Converts hub scene payloads into HttpSceneData, either a single added or changed scene or a
 * whole scene list. Each conversion first lets HttpSceneMapper turn the triggers into a base
 * HttpSceneData. It then copies that scene through a builder and overwrites the id, name, paused
 * flag, actions from SceneActionMapper2, room id, notified users and house modes. Finally it
 * attaches the matching Room. The single-scene methods look rooms up in the shared
 * DataCoreManager.roomsList, while the list method uses the rooms it is given.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import com.prilenia.core.DataCoreManager;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneChanged;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SceneEventMapper {
    private final HttpSceneMapper triggersMapper;
    private final SceneActionMapper2 actionMapper;

    public SceneEventMapper(HttpSceneMapper triggersMapper, SceneActionMapper2 actionMapMapper) {
        this.triggersMapper = triggersMapper;
        this.actionMapper = actionMapMapper;
    }

    public final HttpSceneData fromSceneAdded(SceneAdded hubScene, List<EzloDevice> devices) {
        // The trigger list is copied into a new ArrayList before mapping, so the mapper works on
        // its own list rather than the payload's.
        HttpSceneData httpSceneData = this.triggersMapper.toHttpSceneData(new ArrayList<>(hubScene.getTrigger()), devices);
        HttpScene httpScene = new HttpScene.Builder(httpSceneData.scene).setId(hubScene.get_id()).setName(hubScene.getName()).build();
        // Inverts the enabled flag into the numeric paused field: a disabled scene gives 1 and an
        // enabled one gives 0.
        httpScene.paused = !hubScene.getEnabled() ? 1 : 0;
        httpScene.groups = this.actionMapper.buildSceneActions(hubScene.getThen(), devices);
        httpScene.roomId = hubScene.getParent_id();
        // Users are joined as "7,12" with no truncation, because limit -1 disables the "..."
        // marker. A null list leaves usersId null rather than empty.
        httpScene.usersId = hubScene.getUser_notifications() != null ? CollectionsKt.joinToString(hubScene.getUser_notifications(), ",", "", "", -1, "...", null) : null;
        httpScene.modeStatus = this.joinModes(hubScene.getHouse_modes());
        // The room list is static shared state read at call time, and every element is cast to
        // Room. The first room whose id equals the parent id wins; if none matches, the room stays
        // null.
        Iterable<?> roomsList = DataCoreManager.roomsList;
        Iterator<?> it = roomsList.iterator();
        Room room = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (Intrinsics.areEqual(((Room) next).id, hubScene.getParent_id())) {
                room = (Room) next;
                break;
            }
        }
        HttpSceneData.Builder builder = new HttpSceneData.Builder(httpSceneData);
        builder.setRoom(room);
        builder.setScene(httpScene);
        return builder.build();
    }

    /**
     * Follows the same steps as fromSceneAdded, applied to a changed-scene payload.
     */
    public final HttpSceneData fromSceneChanged(SceneChanged hubScene, List<EzloDevice> devices) {
        HttpSceneData httpSceneData = this.triggersMapper.toHttpSceneData(new ArrayList<>(hubScene.getTrigger()), devices);
        HttpScene httpScene = new HttpScene.Builder(httpSceneData.scene).setId(hubScene.get_id()).setName(hubScene.getName()).build();
        httpScene.paused = !hubScene.getEnabled() ? 1 : 0;
        httpScene.groups = this.actionMapper.buildSceneActions(hubScene.getThen(), devices);
        httpScene.roomId = hubScene.getParent_id();
        httpScene.usersId = hubScene.getUser_notifications() != null ? CollectionsKt.joinToString(hubScene.getUser_notifications(), ",", "", "", -1, "...", null) : null;
        httpScene.modeStatus = this.joinModes(hubScene.getHouse_modes());
        Iterable<?> roomsList = DataCoreManager.roomsList;

        Iterator<?> it = roomsList.iterator();
        Room room = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (Intrinsics.areEqual(((Room) next).id, hubScene.getParent_id())) {
                room = (Room) next;
                break;
            }
        }
        HttpSceneData.Builder builder = new HttpSceneData.Builder(httpSceneData);
        builder.setRoom(room);
        builder.setScene(httpScene);
        return builder.build();
    }

    /**
     * Returns one entry per input scene, in input order; an empty input gives an empty list.
     * Unlike the single-scene methods, it also clears geofences and matches rooms against the
     * rooms argument instead of the shared list.
     */
    public final List<HttpSceneData> toHttpSceneList(List<HubScene> sceneList, List<EzloDevice> devices, List<? extends Room> rooms) {

        ArrayList<HttpSceneData> sceneDataList = new ArrayList<>();
        Iterator<HubScene> it = sceneList.iterator();
        while (it.hasNext()) {
            HubScene element = it.next();
            HttpSceneData httpSceneData = this.triggersMapper.toHttpSceneData(new ArrayList<>(element.getTrigger()), devices);
            HttpScene httpScene = new HttpScene.Builder(httpSceneData.scene).setId(element.get_id()).setName(element.getName()).build();
            httpScene.paused = !element.getEnabled() ? 1 : 0;
            httpScene.groups = this.actionMapper.buildSceneActions(element.getThen(), devices);
            httpScene.geofences = CollectionsKt.emptyList();
            httpScene.name = element.getName();
            httpScene.roomId = element.getParent_id();
            httpScene.usersId = element.getUser_notifications() != null ? CollectionsKt.joinToString(element.getUser_notifications(), ",", "", "", -1, "...", null) : null;
            httpScene.modeStatus = this.joinModes(element.getHouse_modes());
            HttpSceneData.Builder builder = new HttpSceneData.Builder(httpSceneData);
            Iterator<? extends Room> it2 = rooms.iterator();
            Room room = null;

            while (it2.hasNext()) {
                Room next = it2.next();
                if (Intrinsics.areEqual(next.id, element.getParent_id())) {
                    room = next;
                    break;
                }
            }
            builder.setRoom(room);
            builder.setScene(httpScene);
            sceneDataList.add(builder.build());
        }
        return sceneDataList;
    }

    /**
     * Places a comma only between items. For ["1", "2", "4"], lastIndex is 2, so commas follow
     * indexes 0 and 1 and the result is "1,2,4". An empty list gives "", which
     * HubSceneMapper.parseModes later reads as the default modes 1 to 4. A null list throws at
     * modes.size().
     */
    private final String joinModes(List<String> modes) {
        StringBuilder sb = new StringBuilder();
        String separator = ",";

        int lastIndex = modes.size() - 1;
        int index = 0;
        Iterator<String> iterator = modes.iterator();
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            String mode = iterator.next();
            sb.append(mode);
            if (index < lastIndex) {
                sb.append(separator);
            }
            index = nextIndex;
        }
        return sb.toString();
    }
}

/*
 * Builds the parameter map for a controller CreateDevice action that adds a camera, then sends it
 * through the current controller's connection service. Every parameter, the random token included,
 * is fixed in the constructor, so each execute call on the same instance sends an identical map.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariable;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.pairing.PairingRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CreateCameraRequest implements UseCase<String> {

    private final Map<String,String> params = new HashMap<>();

    public CreateCameraRequest(
            String plugin,
            String upnp,
            String ip,
            List<KitDeviceVariable> variables,
            String user,
            String password,
            String description,
            String room) {
        params.put("id","lu_action");
        params.put("serviceId","urn:micasaverde-com:serviceId:HomeAutomationGateway1");
        params.put("action","CreateDevice");
        params.put("UpnpDevFilename",upnp);
        params.put("Description",description);
        params.put("RoomNum",room);
        params.put("PluginNum",plugin);
        params.put("IpAddress",ip);
        params.put("StateVariables",joinStateVariables(variables));
        params.put("Username",user);
        params.put("Password",password);
        params.put("Reload","1");
        params.put("output_format","json");
        params.put("rand",PairingRequests.generateRandomToken());
    }

    /**
     * Joins the variables as service,variable=value lines separated by newlines, with no trailing
     * newline. Example: two variables give "S1,V1=on\nS2,V2=5"; an empty list gives an empty
     * string, and a null list throws NullPointerException in the loop.
     */
    private String joinStateVariables(List<KitDeviceVariable> variables) {
        String result = "";
        for (KitDeviceVariable var : variables) {
            if (result.length()>0) {
                result += "\n";
            }

            result +=var.service+","+var.variable+"="+var.value;
        }
        return result;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideController().getControllerConnectionService()
                .executeControllerRequest( requests -> requests.createCamera(params));
    }
}
